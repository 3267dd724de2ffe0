/*
 * Updates the login fragment's send-code label: message 1 shows the resend text with the current
 * countdown value, and message 2 restores the get-code prompt, the blue color and clickability.
 * Any other code is ignored.
 */
package com.solmelor.jfq.account;

import android.os.Handler;
import android.os.Message;

import com.solmelor.jfq.R;

class LoginHandler extends Handler {
	final LoginFragment fragment;

	LoginHandler(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			fragment.sendCodeView.setText("重新发送(" + fragment.countdown + ")");
			break;
		case 2:
			fragment.sendCodeView.setText("获取验证码");
			fragment.sendCodeView.setTextColor(fragment.getResources()
					.getColor(R.color.jfq_blue));
			fragment.sendCodeView.setClickable(true);
			break;
		}
	}
}
