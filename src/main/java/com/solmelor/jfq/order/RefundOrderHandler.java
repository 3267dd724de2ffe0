/*
 * Routes list-item messages from the refund list by their what code. Code 4 fetches details for
 * the order in msg.obj, code 0 opens the refund page, and code 1 asks for confirmation before a
 * refund-cancel request is sent. Each branch works on the order the adapter put in msg.obj and on
 * the refund fragment captured at construction.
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

/**
 * Handles item actions for the refund list. Unlike the tab handlers, its fragment is an
 * RefundOrderFragment. Only what codes 0, 1 and 4 are acted on.
 */
class RefundOrderHandler extends Handler {

    final RefundOrderFragment fragment;

    RefundOrderHandler(RefundOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 4) {
            // load the order details, then open the detail page
            OrderInfo order = (OrderInfo) msg.obj;
            this.fragment.showLoading();
            HashMap<String, Object> params = new HashMap();
            params.put("userId", GlobalConfig.userInfo.getUserId());
            params.put("token", GlobalConfig.userInfo.getToken());
            params.put("orderId", order.getOrderId());
            GlobalConfig.currentTask = new RequestTask(this.fragment.getActivity(), "order_detail");
            GlobalConfig.currentTask.execute(params);
            GlobalConfig.currentTask.setCallback(new RefundDetailCallback(this, order));
        } else if (msg.what == 0) {
            // open the refund page; status "13" allows refunding everything
            OrderInfo order = (OrderInfo) msg.obj;
            Bundle arguments = new Bundle();
            arguments.putSerializable("data", order);
            // The refund page receives "all" only when the status code is exactly "13"; an order
            // with code "12", for example, gets "no_all". getStatusCode must not return null here.
            if (order.getStatusCode().equals("13")) {
                arguments.putSerializable("all", "all");
            } else {
                arguments.putSerializable("all", "no_all");
            }
            // Marks the order as coming from the refund list, as "sent" and "received" do in the
            // other handlers.
            arguments.putSerializable("status", "refund");
            PageNavigator.startSimpleBackForResult(this.fragment.getParentFragment(), 1, PageType.REFUND, arguments);
        } else if (msg.what == 1) {
            // ask before withdrawing the refund request
            OrderInfo order = (OrderInfo) msg.obj;
            ConfirmDialog dialog = DialogFactory.create(this.fragment.getActivity());
            dialog.setTitle("确定要取消退款申请？");
            dialog.setMessage("取消后可在\r\n我的订单-退款/取消再次申请");
            // No listener is attached to the negative button, so that choice sends no request;
            // only the positive button's RefundCancelListener does.
            dialog.setNegativeButton("不取消了", null);
            dialog.setPositiveButton("确定", new RefundCancelListener(this, order));
            dialog.show();
        }
    }
}
