/*
 * Handles the collect-list response. On errorCode "00000" it passes the body list as the "data"
 * argument to the COLLECT page; any other code shows errorDesc in a toast.
 */
package com.solmelor.jfq.callback;

import android.os.Bundle;

import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;
import com.solmelor.jfq.model.PageType;

import java.util.ArrayList;
import java.util.HashMap;

// Opens the collect page with the returned data
class CollectPageCallback implements ResponseCallback {
    final MyInformationFragment fragment;

    CollectPageCallback(MyInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object result) {
        HashMap resultMap = (HashMap) result;
        // Loading is hidden before the code check, so it closes on both outcomes.
        fragment.hideLoading();
        if (resultMap.get("errorCode").equals("00000")) {
            ArrayList collectList = (ArrayList) resultMap.get("body");
            Bundle collectBundle = new Bundle();
            collectBundle.putSerializable("data", collectList);
            PageNavigator.startSimpleBackWithArgs(fragment.getActivity(), PageType.COLLECT, collectBundle);
        } else {
            ToastUtil.showToast(fragment.getActivity(), resultMap.get("errorDesc").toString(), 1000);
        }
    }
}
