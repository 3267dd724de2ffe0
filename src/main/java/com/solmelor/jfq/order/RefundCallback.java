/*
 * Handles a server reply for RefundCancelListener. It hides loading; then on code "00000" it
 * switches the hosting SimpleBackActivity to its "refund" tab, and otherwise it toasts errorDesc.
 */
package com.solmelor.jfq.order;

import com.solmelor.jfq.activity.SimpleBackActivity;
import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;

import java.util.HashMap;

class RefundCallback
implements ResponseCallback {
    final RefundCancelListener listener;

    RefundCallback(RefundCancelListener refundCancelListener) {
        this.listener = refundCancelListener;
    }

    @Override
    public void onResponse(Object response) {
        HashMap result = (HashMap)response;
        this.listener.handler.fragment.hideLoading();
        if (result.get("errorCode").equals("00000")) {
            ((SimpleBackActivity)this.listener.handler.fragment.getActivity()).showTab("refund");
            return;
        }
        ToastUtil.showToast(this.listener.handler.fragment.getActivity(), result.get("errorDesc").toString(), 1000);
    }
}
