/*
 * Handles the order_list response started by OrderTabsFragment.loadOrders. It always hides the
 * loading view. On errorCode "00000" it stores the status, the new order map and the refund list,
 * then rebuilds the tabs.
 */
package com.solmelor.jfq.order;

import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

class StatusOrderListCallback implements ResponseCallback {
    final OrderTabsFragment owner;
    private final String status;

    StatusOrderListCallback(OrderTabsFragment fragment, String status) {
        this.owner = fragment;
        this.status = status;
    }

    @Override
    public void onResponse(Object resp) {

        HashMap result = (HashMap) resp;
        if (result.get("errorCode").equals("00000")) {
            owner.currentStatus = status;
            owner.hideLoading();
            owner.ordersByStatus.clear();
            owner.ordersByStatus = (HashMap)result.get("body");
            owner.refundOrders = (ArrayList)result.get("refund");
            owner.tabAdapter.clearTabs();
            owner.setupTabs(owner.tabAdapter);
        } else {
            owner.hideLoading();
            // On failure the tabs are still cleared and rebuilt from the map, list and status
            // already held, and only then is errorDesc shown.
            owner.tabAdapter.clearTabs();
            owner.setupTabs(owner.tabAdapter);
            ToastUtil.showToast(owner.getActivity(), result.get("errorDesc").toString(), 1000);
        }
    }
}
