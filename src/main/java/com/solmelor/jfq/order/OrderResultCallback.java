/*
 * Handles the result of a request started by CancelOrderListener. It hides the loading view of
 * that listener's fragment. On errorCode "00000" it returns the fragment's refundStatus as the
 * "status" extra with result code 1 and finishes the activity. Otherwise it shows errorDesc.
 */
package com.solmelor.jfq.order;

import android.content.Intent;

import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;

import java.util.HashMap;

class OrderResultCallback implements ResponseCallback {
    final CancelOrderListener owner;

    OrderResultCallback(CancelOrderListener listener) {
        owner = listener;
    }

    @Override
    public void onResponse(Object resp) {
        HashMap result = (HashMap) resp;

        owner.fragment.hideLoading();

        if(result.get("errorCode").equals("00000")) {
            Intent intent = owner.fragment.getActivity().getIntent();
            intent.putExtra("status", owner.fragment.refundStatus);
            owner.fragment.getActivity().setResult(1, intent);
            owner.fragment.getActivity().finish();
        } else {
            ToastUtil.showToast(owner.fragment.getActivity(), result.get("errorDesc").toString(), 1000);
        }
    }
}
