package com.solmelor.jfq.account;

import android.os.Message;

import java.util.TimerTask;

/**
 * 发送短信验证码的计时任务
 * 
 */
class SmsCountdownTask extends TimerTask {
	final SmsCodeCallback callback;

	SmsCountdownTask(SmsCodeCallback paramSmsCodeCallback) {
		this.callback = paramSmsCodeCallback;
	}

	@Override
	public void run() {
		LoginFragment localLoginFragment = this.callback.fragment;
		localLoginFragment.countdown = (-1 + localLoginFragment.countdown);
		Message localMessage1 = new Message();
		localMessage1.what = 1;
		this.callback.fragment.countdownHandler.sendMessage(localMessage1);
		if (this.callback.fragment.countdown < 0) {
			this.callback.fragment.countdownTimer.cancel();
			Message localMessage2 = new Message();
			localMessage2.what = 2;
			this.callback.fragment.countdownHandler.sendMessage(localMessage2);
		}

	}
}
