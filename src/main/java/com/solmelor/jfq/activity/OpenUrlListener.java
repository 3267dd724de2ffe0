package com.solmelor.jfq.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.solmelor.jfq.AppContext;
import com.solmelor.jfq.api.GlobalConfig;

/**
 * Opens the URL at updateInfo index 2 with a VIEW intent. The dialog is not dismissed here.
 */
class OpenUrlListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    OpenUrlListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            Uri uri = Uri.parse((String) GlobalConfig.updateInfo.get(2));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            AppContext.showMessage("网页地址错误");
        }
    }
}
