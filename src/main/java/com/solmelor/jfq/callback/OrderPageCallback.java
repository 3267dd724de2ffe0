/*
 * Opens the order pager page from an order response. On errorCode "00000" it bundles the body map
 * as "data", the refund list as "refund" and the status given at construction as "status". Any
 * other code shows errorDesc. Loading is hidden before either branch.
 */
package com.solmelor.jfq.callback;

import android.os.Bundle;

import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;
import com.solmelor.jfq.model.PageType;

import java.util.ArrayList;
import java.util.HashMap;

class OrderPageCallback implements ResponseCallback {
    /**
     * The status is not read from the response; it is only forwarded from the creator to the next
     * page.
     */
    private final String status;
    final MyInformationFragment fragment;

    OrderPageCallback(MyInformationFragment fragment, String status) {
        this.fragment = fragment;
        this.status = status;
    }

    @Override
    public void onResponse(Object result) {
        HashMap resultMap = (HashMap) result;
        fragment.hideLoading();
        if (resultMap.get("errorCode").equals("00000")) {
            HashMap bodyMap = (HashMap) resultMap.get("body");
            ArrayList refundList = (ArrayList) resultMap.get("refund");
            Bundle orderBundle = new Bundle();
            orderBundle.putSerializable("data", bodyMap);
            orderBundle.putSerializable("status", status);
            orderBundle.putSerializable("refund", refundList);
            PageNavigator.startSimpleBackWithArgs(fragment.getActivity(), PageType.ORDER_VIEWPAGER, orderBundle);
        } else {
            ToastUtil.showToast(fragment.getActivity(), resultMap.get("errorDesc").toString(), 1000);
        }
    }
}
