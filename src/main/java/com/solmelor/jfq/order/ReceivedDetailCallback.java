/*
 * Handles the reply to the order-detail request that ReceivedOrderHandler sends. It clears the
 * loading indicator first, then either opens the order-detail page with the returned body and the
 * tapped order, or shows the server's error text as a toast.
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

class ReceivedDetailCallback implements ResponseCallback {
    final ReceivedOrderHandler handler;
    private final OrderInfo order;

    ReceivedDetailCallback(ReceivedOrderHandler receivedOrderHandler, OrderInfo orderInfo) {
        this.handler = receivedOrderHandler;
        this.order = orderInfo;
    }

    @Override
    public void onResponse(Object data) {
        HashMap<String, Object> result = (HashMap) data;
        this.handler.fragment.hideLoading();
        // The reply must be a map holding errorCode, or this call throws. Only the exact string
        // "00000" takes the success branch; any other value falls through to the toast, which
        // reads errorDesc.
        if (result.get("errorCode").equals("00000")) {
            ArrayList detailInfo = (ArrayList) result.get("body");
            Bundle arguments = new Bundle();
            arguments.putSerializable("data", detailInfo);
            arguments.putSerializable("order", this.order);
            PageNavigator.startSimpleBackForResult(this.handler.fragment.getParentFragment(), 2, PageType.ORDER_DETAIL, arguments);
            return;
        }
        ToastUtil.showToast(this.handler.fragment.getActivity(), result.get("errorDesc").toString(), 1000);
    }
}
