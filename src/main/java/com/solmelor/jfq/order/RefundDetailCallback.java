/*
 * Handles the reply to the order-detail request from the refund list. Loading is hidden first; a
 * success reply then opens the order-detail page with the body list and the order, and any other
 * reply shows errorDesc in a toast.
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

class RefundDetailCallback implements ResponseCallback {
    final RefundOrderHandler handler;
    private final OrderInfo order;

    RefundDetailCallback(RefundOrderHandler refundOrderHandler, OrderInfo orderInfo) {
        this.handler = refundOrderHandler;
        this.order = orderInfo;
    }

    @Override
    public void onResponse(Object data) {
        HashMap<String, Object> result = (HashMap) data;
        this.handler.fragment.hideLoading();
        // Success means errorCode equals "00000" exactly; the map must contain errorCode or this
        // call throws.
        if (result.get("errorCode").equals("00000")) {
            ArrayList detailInfo = (ArrayList) result.get("body");
            Bundle arguments = new Bundle();
            arguments.putSerializable("data", detailInfo);
            arguments.putSerializable("order", this.order);
            // Request code 2 marks the detail page, while the refund page is opened with 1.
            PageNavigator.startSimpleBackForResult(this.handler.fragment.getParentFragment(), 2, PageType.ORDER_DETAIL, arguments);
            return;
        }
        ToastUtil.showToast(this.handler.fragment.getActivity(), result.get("errorDesc").toString(), 1000);
    }
}
