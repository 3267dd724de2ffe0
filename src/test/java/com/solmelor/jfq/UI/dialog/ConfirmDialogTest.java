/*
 * Checks ConfirmDialog in two ways. The first is the settings page's clear-cache dialog, shown in
 * a real SimpleBackActivity: its negative button only closes it, and its positive button closes
 * it, empties the app's files and shows a toast. The second is a pair of DialogFactory dialogs
 * that differ in whether back dismisses them.
 */
package com.solmelor.jfq.UI.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.activity.SimpleBackActivity;
import com.solmelor.jfq.model.PageType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Confirm dialogs: a null listener just closes, a given one is called with the dialog. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    /**
     * Clicks the settings fragment's clean-cache row and returns the dialog Robolectric saw shown
     * last, so each call returns the dialog that this click opened.
     */
    private static ConfirmDialog clearCacheDialog(SimpleBackActivity settings) {
        settings.getSupportFragmentManager().findFragmentById(R.id.container).getView()
                .findViewById(R.id.clean_cache).performClick();
        return (ConfirmDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void settingsClearCacheDialogCancelsOrClears() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("BUNDLE_KEY_PAGE", PageType.SETTING.getId());
        SimpleBackActivity settings = Robolectric.buildActivity(SimpleBackActivity.class, intent).setup().get();
        // A file in the app's files directory makes the clear visible: it must survive the cancel
        // and be gone after the confirm.
        File cached = new File(settings.getFilesDir(), "cached.bin");
        cached.createNewFile();

        ConfirmDialog dialog = clearCacheDialog(settings);
        assertEquals("是否清除缓存", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        dialog.findViewById(R.id.dialog_negative).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(cached.exists());

        dialog = clearCacheDialog(settings);
        dialog.findViewById(R.id.dialog_positive).performClick();
        assertFalse(dialog.isShowing());
        // The toast can come after the click returns, so the main looper is idled in 20 ms steps,
        // at most 50 times (about one second), until a toast exists.
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
    }

    @Test
    public void forcedDialogIgnoresBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The overload given true must stay showing when back is pressed, while the plain overload
        // is dismissed by it.
        ConfirmDialog forced = DialogFactory.createConfirmDialog(activity, true);
        ConfirmDialog plain = DialogFactory.createConfirmDialog(activity);
        forced.show();
        plain.show();

        forced.onBackPressed();
        plain.onBackPressed();

        assertTrue(forced.isShowing());
        assertFalse(plain.isShowing());
    }
}
