/*
 * Positive-button listener of the confirm-receipt dialog in the sent list. It closes the dialog,
 * shows loading and sends an "order_receive" request for the bound order, and
 * SentConfirmResultCallback handles the reply.
 */
package com.solmelor.jfq.order;

import android.content.DialogInterface;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.RequestTask;
import com.solmelor.jfq.model.OrderInfo;

import java.util.HashMap;

class SentConfirmListener implements DialogInterface.OnClickListener {
    final SentOrderHandler handler;
    private final OrderInfo order;

    SentConfirmListener(SentOrderHandler sentOrderHandler, OrderInfo orderInfo) {
        this.handler = sentOrderHandler;
        this.order = orderInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.handler.fragment.showLoading();
        HashMap<String, Object> params = new HashMap();
        params.put("userId", GlobalConfig.userInfo.getUserId());
        params.put("token", GlobalConfig.userInfo.getToken());
        params.put("orderId", this.order.getOrderId());
        // The new task takes over the shared GlobalConfig.currentTask slot, and the callback is
        // attached only after execute is called.
        GlobalConfig.currentTask = new RequestTask(this.handler.fragment.getActivity(), "order_receive");
        GlobalConfig.currentTask.execute(params);
        GlobalConfig.currentTask.setCallback(new SentConfirmResultCallback(this));
    }
}
