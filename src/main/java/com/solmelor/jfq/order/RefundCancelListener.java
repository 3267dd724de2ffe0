/*
 * Positive-button listener of the refund-cancel dialog. It closes the dialog, shows loading on the
 * refund fragment and sends an "order_refund_cancel" request for the bound order; the reply goes
 * to a RefundCallback built from this listener.
 */
package com.solmelor.jfq.order;

import android.content.DialogInterface;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.RequestTask;
import com.solmelor.jfq.model.OrderInfo;

import java.util.HashMap;

class RefundCancelListener implements DialogInterface.OnClickListener {
    final RefundOrderHandler handler;
    private final OrderInfo order;

    RefundCancelListener(RefundOrderHandler refundOrderHandler, OrderInfo orderInfo) {
        this.handler = refundOrderHandler;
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
        // The request replaces the shared GlobalConfig.currentTask and carries the global user's
        // id and token along with the order id.
        GlobalConfig.currentTask = new RequestTask(this.handler.fragment.getActivity(), "order_refund_cancel");
        GlobalConfig.currentTask.execute(params);
        GlobalConfig.currentTask.setCallback(new RefundCallback(this));
    }
}
