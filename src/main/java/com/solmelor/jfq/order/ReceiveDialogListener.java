/*
 * Dialog button handler for confirming receipt. It dismisses the dialog, shows the detail
 * fragment's loading view and sends order_receive with the user's id, token and order id.
 * ReceiveResultCallback then closes the screen or shows the error. The clicked button index is not
 * checked.
 */
package com.solmelor.jfq.order;

import android.content.DialogInterface;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.RequestTask;

import java.util.HashMap;

class ReceiveDialogListener implements DialogInterface.OnClickListener {

    final OrderDetailFragment owner;

    ReceiveDialogListener(OrderDetailFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();

        owner.showLoading();
        HashMap params = new HashMap();
        params.put("userId", GlobalConfig.userInfo.getUserId());
        params.put("token", GlobalConfig.userInfo.getToken());
        params.put("orderId", owner.order.getOrderId());

        GlobalConfig.currentTask = new RequestTask(owner.getActivity(), "order_receive");
        GlobalConfig.currentTask.execute(params);
        GlobalConfig.currentTask.setCallback(new ReceiveResultCallback(this));
    }
}
