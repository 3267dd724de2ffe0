/*
 * Turns list-item messages from the received-orders adapter into actions, taking the order from
 * msg.obj. A what of 0 opens the refund page for that order, and a what of 4 requests the order's
 * details and hands the reply to ReceivedDetailCallback; other codes are ignored.
 */
package com.solmelor.jfq.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.api.RequestTask;
import com.solmelor.jfq.model.OrderInfo;
import com.solmelor.jfq.model.PageType;

import java.util.HashMap;

class ReceivedOrderHandler extends Handler {
    final ReceivedOrderFragment fragment;

    ReceivedOrderHandler(ReceivedOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // open the refund page for this order
            OrderInfo order = (OrderInfo) msg.obj;
            Bundle arguments = new Bundle();
            arguments.putSerializable("data", order);
            // Received orders get the "no_all" refund option and the status tag "received". The
            // page is launched from the parent fragment with request code 1.
            arguments.putSerializable("all", "no_all");
            arguments.putSerializable("status", "received");
            PageNavigator.startSimpleBackForResult(this.fragment.getParentFragment(), 1, PageType.REFUND, arguments);
        } else if (msg.what == 4) {
            // load the order details, then open the detail page
            OrderInfo order = (OrderInfo) msg.obj;
            this.fragment.showLoading();
            HashMap<String, Object> params = new HashMap();
            params.put("userId", GlobalConfig.userInfo.getUserId());
            params.put("token", GlobalConfig.userInfo.getToken());
            params.put("orderId", order.getOrderId());
            // The new task replaces whatever is in the shared GlobalConfig.currentTask slot. It is
            // executed with the user id, token and order id before its callback is attached.
            GlobalConfig.currentTask = new RequestTask(this.fragment.getActivity(), "order_detail");
            GlobalConfig.currentTask.execute(params);
            GlobalConfig.currentTask.setCallback(new ReceivedDetailCallback(this, order));
        }
    }
}
