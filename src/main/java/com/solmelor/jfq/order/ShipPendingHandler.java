/*
 * Turns row messages from the paid tab into navigation. What 0 opens the refund page directly, and
 * what 4 first fetches the order's detail so that ShipPendingDetailCallback can open the detail
 * page. Both codes read an OrderInfo from msg.obj, and any other code does nothing.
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

/**
 * Handles row actions for the paid tab. Pages open from the parent fragment, so results reach
 * OrderTabsFragment.onActivityResult.
 */
class ShipPendingHandler extends Handler {
    /**
     * ShipPendingDetailCallback reaches this as owner.owner for hideLoading, getActivity and
     * getParentFragment.
     */
    final ShipPendingFragment owner;

    ShipPendingHandler(ShipPendingFragment fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 0 opens the refund page with request code 1, passing the order and status
        // "paid".
        if(msg.what == 0) {
            OrderInfo order = (OrderInfo) msg.obj;
            Bundle args = new Bundle();
            args.putSerializable("data", order);
            args.putSerializable("all", "all");
            args.putSerializable("status", "paid");
            PageNavigator.startSimpleBackForResult(owner.getParentFragment(), 1, PageType.REFUND, args);
        } else if(msg.what == 4) {
            OrderInfo order = (OrderInfo) msg.obj;
            // The loading dialog stays up until ShipPendingDetailCallback hides it when the reply
            // arrives.
            owner.showLoading();
            HashMap params = new HashMap();
            params.put("userId", GlobalConfig.userInfo.getUserId());
            params.put("token", GlobalConfig.userInfo.getToken());
            params.put("orderId", order.getOrderId());

            // The new task replaces whatever request GlobalConfig.currentTask held before.
            GlobalConfig.currentTask = new RequestTask(owner.getActivity(), "order_detail");
            GlobalConfig.currentTask.execute(params);
            GlobalConfig.currentTask.setCallback(new ShipPendingDetailCallback(this, order));
        }
    }
}
