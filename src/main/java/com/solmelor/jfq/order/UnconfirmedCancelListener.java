/*
 * Positive-button listener of the order-cancel dialog in the unconfirmed list. It dismisses the
 * dialog, shows loading on the fragment and sends an "order_cancel" request for the bound order,
 * with UnconfirmedCancelResultCallback receiving the reply.
 */
package com.solmelor.jfq.order;

import android.content.DialogInterface;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.RequestTask;
import com.solmelor.jfq.model.OrderInfo;

import java.util.HashMap;

class UnconfirmedCancelListener implements DialogInterface.OnClickListener {
    final UnconfirmedOrderHandler handler;
    private final OrderInfo order;

    UnconfirmedCancelListener(UnconfirmedOrderHandler unconfirmedOrderHandler, OrderInfo orderInfo) {
        this.handler = unconfirmedOrderHandler;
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
        // The task replaces the shared GlobalConfig.currentTask. GlobalConfig.userInfo must be set
        // above, or reading the user id throws.
        GlobalConfig.currentTask = new RequestTask(this.handler.fragment.getActivity(), "order_cancel");
        GlobalConfig.currentTask.execute(params);
        GlobalConfig.currentTask.setCallback(new UnconfirmedCancelResultCallback(this));
    }
}
