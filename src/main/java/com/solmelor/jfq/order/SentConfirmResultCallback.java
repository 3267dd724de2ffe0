/*
 * Handles the reply to the confirm-receipt request, reaching the sent fragment through the
 * listener and its handler. It hides loading, then on errorCode "00000" asks the host activity,
 * which must be a SimpleBackActivity or the cast throws, to show the "sent" tab; otherwise it
 * toasts errorDesc.
 */
package com.solmelor.jfq.order;

import com.solmelor.jfq.activity.SimpleBackActivity;
import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;

import java.util.HashMap;

class SentConfirmResultCallback implements ResponseCallback {
    final SentConfirmListener listener;

    SentConfirmResultCallback(SentConfirmListener sentConfirmListener) {
        this.listener = sentConfirmListener;
    }

    @Override
    public void onResponse(Object data) {
        HashMap<String, Object> result = (HashMap) data;
        this.listener.handler.fragment.hideLoading();
        if (result.get("errorCode").equals("00000")) {
            ((SimpleBackActivity) this.listener.handler.fragment.getActivity()).showTab("sent");
            return;
        }
        ToastUtil.showToast(this.listener.handler.fragment.getActivity(), result.get("errorDesc").toString(), 1000);
    }
}
