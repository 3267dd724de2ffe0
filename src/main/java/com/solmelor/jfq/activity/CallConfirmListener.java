/*
 * Positive-button handler for the customer-service dialog: it dismisses the dialog, then starts a
 * phone call through the activity held by the parent click listener.
 */
package com.solmelor.jfq.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallConfirmListener implements DialogInterface.OnClickListener {

    final CustomerServiceClickListener parent;

    CallConfirmListener(CustomerServiceClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();

        // ACTION_CALL dials without a further confirmation step and requires the CALL_PHONE
        // permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-000-0000"));
        this.parent.activity.startActivity(intent);
    }
}
