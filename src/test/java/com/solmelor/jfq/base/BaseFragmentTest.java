package com.solmelor.jfq.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.solmelor.jfq.R;
import com.solmelor.jfq.UI.dialog.LoadingDialog;
import com.solmelor.jfq.activity.SimpleBackActivity;
import com.solmelor.jfq.model.PageType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The host's one loading dialog behind every show/hide name of the pages. */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    @Test
    public void loadingShownUnderOneNameClosesUnderAnother() {
        Intent intent = new Intent();
        intent.putExtra("BUNDLE_KEY_PAGE", PageType.TOS.getId());
        SimpleBackActivity activity = Robolectric.buildActivity(SimpleBackActivity.class, intent).setup().get();
        BaseFragment page = (BaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);

        page.showProgress();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingDialog);
        assertTrue(dialog.isShowing());
        page.showWaitDialog();
        assertSame(dialog, ShadowDialog.getLatestDialog());

        page.dismissProgress();
        assertFalse(dialog.isShowing());
    }
}
