/*
 * Checks that a BaseFragment's showLoading and hideLoading work on one LoadingDialog from its
 * host, first in SimpleBackActivity showing the terms page, then in MainActivity's home tab.
 * ShadowDialog.getLatestDialog returns the most recently created dialog, which lets the test see
 * whether a second showLoading made a new one. The main-screen case runs under the
 * ShadowRealTabHost shadows and finishes the activity at the end.
 */
package com.solmelor.jfq.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.solmelor.jfq.R;
import com.solmelor.jfq.ShadowRealTabHost;
import com.solmelor.jfq.UI.dialog.LoadingDialog;
import com.solmelor.jfq.activity.MainActivity;
import com.solmelor.jfq.activity.SimpleBackActivity;
import com.solmelor.jfq.model.PageType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The host's one loading dialog behind the pages' show/hide calls, in either host activity. */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    @Test
    public void loadingShownTwiceIsOneDialogThatHides() {
        Intent intent = new Intent();
        // The host is built from a hand-made Intent that carries only the page id under
        // BUNDLE_KEY_PAGE, with no arguments bundle.
        intent.putExtra("BUNDLE_KEY_PAGE", PageType.TOS.getId());
        SimpleBackActivity activity = Robolectric.buildActivity(SimpleBackActivity.class, intent).setup().get();
        BaseFragment page = (BaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);

        page.showLoading();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingDialog);
        assertTrue(dialog.isShowing());
        page.showLoading();
        // assertSame rather than assertEquals: a second showLoading must reuse the same dialog
        // instance, not create another.
        assertSame(dialog, ShadowDialog.getLatestDialog());

        page.hideLoading();
        assertFalse(dialog.isShowing());
    }

    @Test
    @Config(shadows = {ShadowRealTabHost.class, ShadowRealTabHost.ShadowRealTabSpec.class})
    public void mainScreenTabUsesTheMainScreensDialog() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the work posted during setup before the home fragment is looked up by its
        // tab tag.
        shadowOf(Looper.getMainLooper()).idle();
        BaseFragment home = (BaseFragment) main.getSupportFragmentManager()
                .findFragmentByTag(main.getString(R.string.main_tab_index));

        // The overload that takes a message shows the same kind of dialog, and hideLoading closes
        // it the same way.
        home.showLoading("正在计算。。。");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingDialog && dialog.isShowing());

        home.hideLoading();
        assertFalse(dialog.isShowing());
        // A live main screen would send a later test's splash away.
        main.finish();
    }
}
