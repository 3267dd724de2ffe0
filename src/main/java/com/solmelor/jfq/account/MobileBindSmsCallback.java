/*
 * Handles the auth_sms response. It hides the loading view first, then on errorCode "00000" reads
 * body as a boolean string. If that is true, it locks the label gray at 60 and starts a one-second
 * countdown. Any other code shows errorDesc.
 */
package com.solmelor.jfq.account;

import com.solmelor.jfq.R;
import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;

import java.util.HashMap;
import java.util.Timer;

class MobileBindSmsCallback implements ResponseCallback {
    final MobileBindFragment owner;

    MobileBindSmsCallback(MobileBindFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onResponse(Object resp) {
        HashMap result = (HashMap) resp;

        owner.hideLoading();

        if(result.get("errorCode").equals("00000")) {
            // Boolean.valueOf is true only for the text "true" in any case. Any other body,
            // including null, leaves the label unchanged with no message.
            Boolean success = Boolean.valueOf((String) result.get("body"));
            if(success) {
                ToastUtil.showToast(owner.getActivity(), "已发送", 1000);

                owner.countdown = 60;
                owner.sentCodeView.setClickable(false);
                owner.sentCodeView.setTextColor(owner.getResources().getColor(R.color.jfq_gray_3));
                owner.sentCodeView.setText("重新发送(" + owner.countdown + ")");

                owner.timer = new Timer();
                // The first tick comes after 1000 ms, so "(60)" stays up for a full second.
                owner.timer.schedule(new MobileBindCountdownTask(this), 1000, 1000);
            }
        } else {
            ToastUtil.showToast(owner.getActivity(), result.get("errorDesc").toString(), 1000);
        }
    }
}
