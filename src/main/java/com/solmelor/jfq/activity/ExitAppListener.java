/*
 * Dialog button handler that dismisses the dialog and then ends the whole process with
 * System.exit(0), not just the activity.
 */
package com.solmelor.jfq.activity;

import android.content.DialogInterface;

class ExitAppListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitAppListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        System.exit(0);
    }
}
