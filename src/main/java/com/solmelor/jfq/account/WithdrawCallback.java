/*
 * Handles the reply to the withdraw request that WithdrawSubmitClickListener sends. A success code
 * with a body of "true" shows a toast, opens the WITHDRAWSUCC page and finishes the form's
 * activity, so going back skips the form. A success code with any other body does nothing beyond
 * hiding loading.
 */
package com.solmelor.jfq.account;

import java.util.HashMap;

import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;
import com.solmelor.jfq.model.PageType;

class WithdrawCallback implements ResponseCallback {

    final WithdrawSubmitClickListener listener;

    @Override
    public void onResponse(Object response) {
        HashMap result = (HashMap)response;
        // Hidden before the branch, so loading clears on every outcome.
        listener.fragment.hideLoading();
        if(result.get("errorCode").equals("00000")) {
            if(Boolean.valueOf((String)result.get("body")).booleanValue()) {
                ToastUtil.showToast(listener.fragment.getActivity(), "已提交申请", 1000);
                PageNavigator.startSimpleBack(listener.fragment.getActivity(), PageType.WITHDRAWSUCC);
                // Finishing after starting the next page removes the form from the back stack.
                listener.fragment.getActivity().finish();
            }
        } else {
            ToastUtil.showToast(listener.fragment.getActivity(), result.get("errorDesc").toString(), 1000);
        }
    }

    WithdrawCallback(WithdrawSubmitClickListener listener)
    {
        this.listener = listener;
    }
}
