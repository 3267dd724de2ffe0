/*
 * Handles the "order_offline" reply. On errorCode "00000" it toasts, sets RESULT_OK on the hosting
 * activity and finishes it. Otherwise it toasts errorDesc and leaves the payment page open so
 * another way can be chosen.
 */
package com.solmelor.jfq.account;

import android.app.Activity;

import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;

import java.util.HashMap;

class OfflinePayCallback implements ResponseCallback {
    final OfflineConfirmListener listener;

    OfflinePayCallback(OfflineConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Object response) {
        HashMap resultMap = (HashMap) response;
        // Loading was shown by OfflineConfirmListener, so it is hidden before either branch.
        this.listener.fragment.hideLoading();
        if (resultMap.get("errorCode").equals("00000")) {
            ToastUtil.showToast(this.listener.fragment.getActivity(), "发起线下支付成功",
                    1000);
            this.listener.fragment.getActivity().setResult(Activity.RESULT_OK);
            this.listener.fragment.getActivity().finish();
        } else {
            ToastUtil.showToast(this.listener.fragment.getActivity(),
                    resultMap.get("errorDesc").toString(), 1000);
        }

    }
}
