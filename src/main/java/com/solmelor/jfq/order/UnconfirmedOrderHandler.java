/*
 * Handles list-item messages from the unconfirmed-orders adapter. Code 0 asks whether to cancel
 * the order in msg.obj and, on the positive button, hands it to UnconfirmedCancelListener; code 4
 * loads its details for UnconfirmedDetailCallback. Other codes are ignored.
 */
package com.solmelor.jfq.order;

import android.os.Handler;
import android.os.Message;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.RequestTask;
import com.solmelor.jfq.model.OrderInfo;
import com.solmelor.jfq.UI.dialog.ConfirmDialog;
import com.solmelor.jfq.UI.dialog.DialogFactory;

import java.util.HashMap;

class UnconfirmedOrderHandler extends Handler {
    final UnconfirmedOrderFragment fragment;

    UnconfirmedOrderHandler(UnconfirmedOrderFragment unconfirmedOrderFragment) {
        this.fragment = unconfirmedOrderFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // ask before cancelling the order
            OrderInfo order = (OrderInfo) msg.obj;
            ConfirmDialog dialog = DialogFactory.create(this.fragment.getActivity());
            dialog.setTitle("确定要取消订单？");
            dialog.setMessage("被取消订单可在\r\n我的订单-退款/取消页面查看");
            // The negative button gets no listener, so only the positive button leads to a cancel
            // request.
            dialog.setNegativeButton("不取消了", null);
            dialog.setPositiveButton("确定", new UnconfirmedCancelListener(this, order));
            dialog.show();
        } else if (msg.what == 4) {
            // load the order details, then open the detail page
            OrderInfo order = (OrderInfo) msg.obj;
            this.fragment.showLoading();
            HashMap<String, Object> params = new HashMap();
            params.put("userId", GlobalConfig.userInfo.getUserId());
            params.put("token", GlobalConfig.userInfo.getToken());
            params.put("orderId", order.getOrderId());
            // This request becomes the shared GlobalConfig.currentTask, replacing any earlier one.
            // The loading shown above is hidden by the detail callback.
            GlobalConfig.currentTask = new RequestTask(this.fragment.getActivity(), "order_detail");
            GlobalConfig.currentTask.execute(params);
            GlobalConfig.currentTask.setCallback(new UnconfirmedDetailCallback(this, order));
        }
    }
}
