/*
 * Handles the order list fetched after a launch. It hides loading; then on code "00000" it bundles
 * the body map, the top-level "refund" list and an empty "status", starts the ORDER_VIEWPAGER page
 * and finishes the current activity. Otherwise it toasts errorDesc.
 */
package com.solmelor.jfq.order;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;
import com.solmelor.jfq.model.PageType;

class LaunchedOrderListCallback
implements ResponseCallback {
    final LaunchOrderFragment fragment;

    LaunchedOrderListCallback(LaunchOrderFragment launchOrderFragment) {
        this.fragment = launchOrderFragment;
    }

    @Override
    public void onResponse(Object response) {
        this.fragment.hideLoading();
        HashMap result = (HashMap)response;
        if (result.get("errorCode").equals("00000")) {
            HashMap bodyMap = (HashMap)result.get("body");
            // "refund" is read from the reply's top level, next to "body", not from inside it.
            ArrayList refundList = (ArrayList)result.get("refund");
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", bodyMap);
            bundle.putSerializable("refund", refundList);
            bundle.putSerializable("status", "");
            PageNavigator.startSimpleBackWithArgs(this.fragment.getActivity(), PageType.ORDER_VIEWPAGER, bundle);
            // Finishing after the start closes the order form, so going back does not return to
            // it.
            this.fragment.getActivity().finish();
            return;
        }
        ToastUtil.showToast(this.fragment.getActivity(), result.get("errorDesc").toString(), 1000);
    }
}
