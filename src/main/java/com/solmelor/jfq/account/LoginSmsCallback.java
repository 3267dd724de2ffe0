/*
 * Handles the reply to the login SMS code request and hides loading first. On errorCode 00000 with
 * a body of true, it shows 已发送 and starts a 60-second lockout on the send-code view, driven by
 * LoginCountdownTask on a new Timer. Any other errorCode shows errorDesc.
 */
package com.solmelor.jfq.account;

import com.solmelor.jfq.R;
import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;

import java.util.HashMap;
import java.util.Timer;

/**
 * 发送验证码
 * 
 */
class LoginSmsCallback implements ResponseCallback {
	final LoginFragment fragment;

	LoginSmsCallback(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response) {
		HashMap result = (HashMap) response;
		this.fragment.hideLoading();
		if (result.get("errorCode").equals("00000")) {
			// Boolean.valueOf is true only for "true", ignoring case. Any other body, even null,
			// leaves the view clickable and shows no message.
			Boolean isSuccess = Boolean.valueOf((String) result.get("body"));
			if (isSuccess) {
				ToastUtil.showToast(this.fragment.getActivity(), "已发送",1000);
				this.fragment.countdown = 60;

				this.fragment.sendCodeView.setClickable(false);
				this.fragment.sendCodeView.setTextColor(this.fragment.getResources().getColor(R.color.jfq_gray_3));
				this.fragment.sendCodeView.setText("重新发送(" + this.fragment.countdown + ")");

				// The first tick comes after 1000 ms and then one every 1000 ms, so 重新发送(60) shows
				// for a second before 59.
				this.fragment.countdownTimer = new Timer();
				this.fragment.countdownTimer.schedule(
						new LoginCountdownTask(this), 1000L, 1000L);
			}
		} else {
			ToastUtil.showToast(this.fragment.getActivity(),result.get("errorDesc").toString(), 1000);
		}
	}
}
