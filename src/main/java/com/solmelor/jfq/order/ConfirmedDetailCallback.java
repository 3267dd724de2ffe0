/*
 * Turns the "order_detail" reply for one confirmed order into navigation. It hides loading; then
 * on code "00000" it packs the returned detail list as "data" and the original order as "order"
 * into a Bundle and starts the ORDER_DETAIL page, and otherwise it toasts errorDesc.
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

/**
 * Reply to "order_detail". On success it opens the detail page for a result delivered to the
 * parent fragment, not to ConfirmedOrderFragment.
 */
class ConfirmedDetailCallback
implements ResponseCallback {
    /**
     * The OrderInfo from the handler's message, passed on unchanged so the detail page gets both
     * the row and the server's detail.
     */
    private final OrderInfo order;
    final ConfirmedOrderHandler handler;

    ConfirmedDetailCallback(ConfirmedOrderHandler confirmedOrderHandler, OrderInfo orderInfo) {
        this.handler = confirmedOrderHandler;
        this.order = orderInfo;
    }

    @Override
    public void onResponse(Object response) {
        HashMap result = (HashMap)response;
        this.handler.fragment.hideLoading();
        if (result.get("errorCode").equals("00000")) {
            ArrayList detailInfo = (ArrayList)result.get("body");
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", detailInfo);
            bundle.putSerializable("order", this.order);
            // This page uses request code 2 and PayClickListener uses 1, so whoever receives
            // results can tell the detail page from the payment page.
            PageNavigator.startSimpleBackForResult(this.handler.fragment.getParentFragment(), 2, PageType.ORDER_DETAIL, bundle);
            return;
        }
        ToastUtil.showToast(this.handler.fragment.getActivity(), result.get("errorDesc").toString(), 1000);
    }
}
