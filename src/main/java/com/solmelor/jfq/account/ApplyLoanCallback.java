/*
 * Handles the reply to a loan application sent by ApplyLoanListener, reaching the fragment through
 * that listener's owner field.
 */
package com.solmelor.jfq.account;

import java.util.HashMap;

import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;

class ApplyLoanCallback implements ResponseCallback {
    final ApplyLoanListener owner;

    @Override
    public void onResponse(Object object) {
        // Loading is cleared before the branch so it ends on both paths; an error keeps the form
        // open for another try.
        owner.owner.hideLoading();
        HashMap result = (HashMap) object;
        if (result.get("errorCode").equals("00000")) {
            ToastUtil.showToast(owner.owner.getActivity(), "已提交申请", 1000);
            owner.owner.getActivity().finish();
        } else {
            ToastUtil.showToast(owner.owner.getActivity(), result.get("errorDesc").toString(), 1000);
        }
    }

    ApplyLoanCallback(final ApplyLoanListener listener) {
        owner = listener;
    }
}
