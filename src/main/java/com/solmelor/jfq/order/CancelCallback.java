/*
 * Handles the reply to the "order_cancel" request sent by CancelConfirmListener, reaching the
 * fragment through that listener's handler.
 */
package com.solmelor.jfq.order;

import com.solmelor.jfq.activity.SimpleBackActivity;
import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;

import java.util.HashMap;

class CancelCallback
implements ResponseCallback {
    final CancelConfirmListener listener;

    CancelCallback(CancelConfirmListener cancelConfirmListener) {
        this.listener = cancelConfirmListener;
    }

    @Override
    public void onResponse(Object response) {
        HashMap result = (HashMap)response;
        // Loading is hidden before the code is checked, so it ends on both success and failure.
        this.listener.handler.fragment.hideLoading();
        // Code "00000" switches the hosting SimpleBackActivity to its "confirmed" tab. Any other
        // code shows the server's errorDesc in a toast.
        if (result.get("errorCode").equals("00000")) {
            ((SimpleBackActivity)this.listener.handler.fragment.getActivity()).showTab("confirmed");
            return;
        }
        ToastUtil.showToast(this.listener.handler.fragment.getActivity(), result.get("errorDesc").toString(), 1000);
    }
}
