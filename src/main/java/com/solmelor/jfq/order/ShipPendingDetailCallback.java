/*
 * Handles the order-detail request made through the ship-pending page's handler. It hides that
 * page's loading view. On errorCode "00000" it opens ORDER_DETAIL with the response body as "data"
 * and its own order as "order". Otherwise it shows errorDesc.
 */
package com.solmelor.jfq.order;

import android.os.Bundle;

import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;
import com.solmelor.jfq.model.OrderInfo;
import com.solmelor.jfq.model.PageType;

import java.util.ArrayList;
import java.util.HashMap;

class ShipPendingDetailCallback implements ResponseCallback {
    final ShipPendingHandler owner;
    private final OrderInfo order;

    ShipPendingDetailCallback(ShipPendingHandler handler, OrderInfo order) {
        this.owner = handler;
        this.order = order;
    }

    @Override
    public void onResponse(Object resp) {

        HashMap result = (HashMap) resp;
        owner.owner.hideLoading();

        if(result.get("errorCode").equals("00000")) {

            ArrayList orders = (ArrayList) result.get("body");

            Bundle args = new Bundle();
            args.putSerializable("data", orders);
            args.putSerializable("order", order);

            // Started from the parent tab fragment with request code 2, so
            // OrderTabsFragment.onActivityResult gets the result and reloads when the detail page
            // returns code 1.
            PageNavigator.startSimpleBackForResult(owner.owner.getParentFragment(), 2, PageType.ORDER_DETAIL, args);

        } else {
            ToastUtil.showToast(owner.owner.getActivity(), result.get("errorDesc").toString(), 1000);
        }
    }
}
