/*
 * Handles the order_refund_cancel response. It hides the detail fragment's loading view. On
 * errorCode "00000" it returns refundStatus as the "status" extra with result code 1 and finishes
 * the activity. Otherwise it shows errorDesc.
 */
package com.solmelor.jfq.order;

import android.content.Intent;

import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;

import java.util.HashMap;

class RefundCancelResultCallback implements ResponseCallback {

    final RefundCancelDialogListener owner;

    RefundCancelResultCallback(RefundCancelDialogListener listener) {
        owner = listener;
    }

    @Override
    public void onResponse(Object resp) {

        HashMap result = (HashMap) resp;
        owner.owner.hideLoading();

        if(result.get("errorCode").equals("00000")) {
            Intent intent = owner.owner.getActivity().getIntent();
            intent.putExtra("status", owner.owner.refundStatus);
            // Code 1 is the value OrderTabsFragment.onActivityResult reloads on for request code
            // 2.
            owner.owner.getActivity().setResult(1, intent);
            owner.owner.getActivity().finish();
        } else {
            ToastUtil.showToast(owner.owner.getActivity(), result.get("errorDesc").toString(), 1000);
        }
    }
}
