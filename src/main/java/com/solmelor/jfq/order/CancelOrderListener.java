/*
 * Handles the positive button of the cancel-order dialog: it closes the dialog, shows the
 * fragment's loading state and posts userId, token and the order's orderId as an "order_cancel"
 * request. The request is stored in GlobalConfig.currentTask, and its outcome goes to an
 * OrderResultCallback built from this listener.
 */
package com.solmelor.jfq.order;

import android.content.DialogInterface;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.RequestTask;

import java.util.HashMap;

class CancelOrderListener implements DialogInterface.OnClickListener {
    final OrderDetailFragment fragment;
    CancelOrderListener(OrderDetailFragment orderDetailFragment) {
        fragment = orderDetailFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.showLoading();
        HashMap<String, String> post = new HashMap();
        // GlobalConfig.userInfo must be set here, or reading the id and token throws.
        post.put("userId", GlobalConfig.userInfo.getUserId());
        post.put("token", GlobalConfig.userInfo.getToken());
        post.put("orderId", fragment.order.getOrderId());

        // Replaces whatever request GlobalConfig.currentTask held before.
        GlobalConfig.currentTask = new RequestTask(fragment.getActivity(), "order_cancel");
        GlobalConfig.currentTask.execute(post);
        GlobalConfig.currentTask.setCallback(new OrderResultCallback(this));
    }
}
