/*
 * On a click, builds a yes/no confirmation dialog showing the customer-service number; choosing
 * yes hands control to CallConfirmListener, which places the call.
 */
package com.solmelor.jfq.activity;

import android.view.View;

import com.solmelor.jfq.UI.dialog.ConfirmDialog;
import com.solmelor.jfq.UI.dialog.DialogFactory;

class CustomerServiceClickListener implements View.OnClickListener {

    final MainActivity activity;

    CustomerServiceClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        ConfirmDialog dialog = DialogFactory.create(this.activity);
        dialog.setTitle("示例公司客服");
        dialog.setMessage("拨打400-000-0000咨询详情");
        dialog.setNegativeButton("否", null);
        // Passing this gives the call handler a route to the activity it needs to start the call.
        dialog.setPositiveButton("是", new CallConfirmListener(this));
        dialog.show();
    }
}
