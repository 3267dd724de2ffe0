/*
 * Runs once a second on the Timer's thread. Each tick lowers the fragment's countdown and posts
 * message 1 to countdownHandler.
 */
package com.solmelor.jfq.account;

import android.os.Message;

import java.util.TimerTask;

/**
 * 发送短信验证码的计时任务
 * 
 */
class LoginCountdownTask extends TimerTask {
	final LoginSmsCallback callback;

	LoginCountdownTask(LoginSmsCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		this.callback.fragment.countdown--;
		// Posts a Message instead of touching views, because run executes on the timer thread.
		Message tickMessage = new Message();
		tickMessage.what = 1;
		this.callback.fragment.countdownHandler.sendMessage(tickMessage);
		// Starting from 60, the 61st tick takes the countdown to -1. Then the timer is cancelled
		// and message 2 is queued after message 1.
		if (this.callback.fragment.countdown < 0) {
			this.callback.fragment.countdownTimer.cancel();
			Message doneMessage = new Message();
			doneMessage.what = 2;
			this.callback.fragment.countdownHandler.sendMessage(doneMessage);
		}

	}
}
