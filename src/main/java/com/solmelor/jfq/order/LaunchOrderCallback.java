/*
 * Handles the reply to "launch_order" from SubmitClickListener. On code "00000" it calls
 * loadOrders to fetch the order list; otherwise it toasts errorDesc.
 */
package com.solmelor.jfq.order;

import java.util.HashMap;

import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;

class LaunchOrderCallback
implements ResponseCallback {
    final SubmitClickListener listener;

    LaunchOrderCallback(SubmitClickListener submitClickListener) {
        this.listener = submitClickListener;
    }

    @Override
    public void onResponse(Object response) {
        HashMap result = (HashMap)response;
        this.listener.fragment.hideLoading();
        if (result.get("errorCode").equals("00000")) {
            // Loading is shown again right after being hidden, so it stays up across the follow-up
            // request.
            this.listener.fragment.showLoading();
            this.listener.fragment.loadOrders();
            return;
        }
        ToastUtil.showToast(this.listener.fragment.getActivity(), result.get("errorDesc").toString(), 1000);
    }
}
