/*
 * Handles the order_list response started by OrderTabsFragment.fetchOrders. On errorCode "00000"
 * it stores the new status-keyed order map and refund list, then clears and rebuilds every tab.
 * Otherwise it shows errorDesc.
 */
package com.solmelor.jfq.order;

import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

class OrderListCallback implements ResponseCallback {
    final OrderTabsFragment owner;
    private final String status;

    OrderListCallback(OrderTabsFragment fragment, String status) {
        this.owner = fragment;
        this.status = status;
    }

    @Override
    public void onResponse(Object resp) {

        HashMap result = (HashMap) resp;
        if (result.get("errorCode").equals("00000")) {
            // Set before setupTabs runs, because setupTabs picks the pager page from
            // currentStatus.
            owner.currentStatus = status;
            owner.ordersByStatus.clear();
            owner.ordersByStatus = (HashMap)result.get("body");
            owner.refundOrders = (ArrayList)result.get("refund");
            owner.tabAdapter.clearTabs();
            owner.setupTabs(owner.tabAdapter);
        } else {
            ToastUtil.showToast(owner.getActivity(), result.get("errorDesc").toString(), 1000);
        }
    }
}
