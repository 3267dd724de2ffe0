/*
 * Handles the order_receive response. It hides the detail fragment's loading view. On errorCode
 * "00000" it puts refundStatus into the activity's own intent as "status", returns it with result
 * code 1 and finishes. Otherwise it shows errorDesc.
 */
package com.solmelor.jfq.order;

import android.content.Intent;

import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;

import java.util.HashMap;

class ReceiveResultCallback implements ResponseCallback {

    final ReceiveDialogListener owner;

    ReceiveResultCallback(ReceiveDialogListener listener) {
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
