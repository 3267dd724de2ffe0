/*
 * Handles the "refund" reply sent on the second refund click. When errorCode is "00000" and body
 * reads as true, it toasts and puts the fragment's status into the activity's own intent. It then
 * finishes with result code -11 so the caller receives that intent. A false body toasts errorDesc
 * instead.
 */
package com.solmelor.jfq.account;

import android.content.Intent;

import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;

import java.util.HashMap;

class RefundApplyCallback implements ResponseCallback {
    final RefundClickListener listener;

    RefundApplyCallback(RefundClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Object object) {
        HashMap result = (HashMap) object;
        listener.fragment.hideLoading();
        if (result.get("errorCode").equals("00000")) {
            // Boolean.valueOf gives true only for "true", ignoring case; any other body, null
            // included, counts as false.
            if (Boolean.valueOf((String) result.get("body")).booleanValue()) {
                ToastUtil.showToast(listener.fragment.getActivity(), "已申请", 1000);
                Intent intent = listener.fragment.getActivity().getIntent();
                intent.putExtra("status", listener.fragment.status);
                listener.fragment.getActivity().setResult(-11, intent);
                listener.fragment.getActivity().finish();

            } else {
                ToastUtil.showToast(listener.fragment.getActivity(), result.get("errorDesc").toString(), 1000);
            }
        }
    }
}
