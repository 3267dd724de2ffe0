/*
 * Dispatches list-item messages from the sent-orders adapter. Code 0 opens the refund page, code 1
 * shows a confirm-receipt dialog whose positive button runs SentConfirmListener, and code 4
 * fetches order details for SentDetailCallback. In each branch the order is read from msg.obj, and
 * codes other than these three are ignored.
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
import com.solmelor.jfq.UI.dialog.ConfirmDialog;
import com.solmelor.jfq.UI.dialog.DialogFactory;

import java.util.HashMap;

class SentOrderHandler extends Handler {
    final SentOrderFragment fragment;

    SentOrderHandler(SentOrderFragment sentOrderFragment) {
        this.fragment = sentOrderFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // open the refund page for this order
            OrderInfo order = (OrderInfo) msg.obj;
            Bundle arguments = new Bundle();
            arguments.putSerializable("data", order);
            // Sent orders always get the refund-everything option; "status" brings the tabs back
            // to the sent tab.
            arguments.putSerializable("all", "all");
            arguments.putSerializable("status", "sent");
            // Request code 1 identifies the refund page to the parent fragment, as in the other
            // handlers.
            PageNavigator.startSimpleBackForResult(this.fragment.getParentFragment(), 1, PageType.REFUND, arguments);
        } else if (msg.what == 1) {
            // ask before confirming receipt of the goods
            OrderInfo order = (OrderInfo) msg.obj;
            ConfirmDialog dialog = DialogFactory.create(this.fragment.getActivity());
            dialog.setMessage("确定要确认收货吗？");
            dialog.setPositiveButton("确定", new SentConfirmListener(this, order));
            // The negative button has no listener, so choosing it sends no request.
            dialog.setNegativeButton("取消", null);
            dialog.show();
        } else if (msg.what == 4) {
            // load the order details, then open the detail page
            OrderInfo order = (OrderInfo) msg.obj;
            // Loading stays visible until SentDetailCallback hides it.
            this.fragment.showLoading();
            HashMap<String, Object> params = new HashMap();
            params.put("userId", GlobalConfig.userInfo.getUserId());
            params.put("token", GlobalConfig.userInfo.getToken());
            params.put("orderId", order.getOrderId());
            // The request replaces the shared GlobalConfig.currentTask and is executed with the
            // user id, token and order id before SentDetailCallback is attached.
            GlobalConfig.currentTask = new RequestTask(this.fragment.getActivity(), "order_detail");
            GlobalConfig.currentTask.execute(params);
            GlobalConfig.currentTask.setCallback(new SentDetailCallback(this, order));
        }
    }
}
