/*
 * Runs when the user confirms cancelling an order in the dialog built by ConfirmedOrderHandler. It
 * closes the dialog, shows loading and sends an "order_cancel" request with the user's id, token
 * and the order id, and CancelCallback handles the reply.
 */
package com.solmelor.jfq.order;

import android.content.DialogInterface;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.RequestTask;
import com.solmelor.jfq.model.OrderInfo;

import java.util.HashMap;

class CancelConfirmListener
implements DialogInterface.OnClickListener {
    /**
     * The order bound when the dialog was built; only its id is sent.
     */
    private final OrderInfo order;
    final ConfirmedOrderHandler handler;

    CancelConfirmListener(ConfirmedOrderHandler confirmedOrderHandler, OrderInfo orderInfo) {
        this.handler = confirmedOrderHandler;
        this.order = orderInfo;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        this.handler.fragment.showLoading();
        HashMap params = new HashMap();
        params.put("userId", GlobalConfig.userInfo.getUserId());
        params.put("token", GlobalConfig.userInfo.getToken());
        params.put("orderId", this.order.getOrderId());
        // The new task is stored in GlobalConfig.currentTask, replacing the reference to any task
        // held there before.
        GlobalConfig.currentTask = new RequestTask(this.handler.fragment.getActivity(), "order_cancel");
        GlobalConfig.currentTask.execute(params);
        GlobalConfig.currentTask.setCallback(new CancelCallback(this));
    }
}
