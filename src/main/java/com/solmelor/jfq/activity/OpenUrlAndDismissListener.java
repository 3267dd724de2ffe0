/*
 * Dialog button handler that closes the dialog first and then opens the URL at updateInfo index 2
 * with a VIEW intent; MainActivity uses it for the optional update prompt.
 */
package com.solmelor.jfq.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.solmelor.jfq.AppContext;
import com.solmelor.jfq.api.GlobalConfig;

class OpenUrlAndDismissListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    OpenUrlAndDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A missing or malformed entry, or no app to handle the intent, lands in the catch and
        // shows a message.
        try {
            Uri uri = Uri.parse((String) GlobalConfig.updateInfo.get(2));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            AppContext.showMessage("网页地址错误");
        }
    }
}
