/*
 * Receives the loaders' completion message and opens either the welcome screen or the main screen,
 * based on the "is_wellcome" preference. When that preference is unset, the welcome screen is
 * chosen. Either way the splash finishes, and any message code other than 1 is ignored.
 */
package com.solmelor.jfq;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.solmelor.jfq.activity.MainActivity;
import com.solmelor.jfq.activity.WellcomeActivity;

class LoadingHandler extends Handler {
	final LoadingActivity activity;

	LoadingHandler(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {// 初始化成功

			if (activity.prefs.getBoolean("is_wellcome", true)) {
				// 初始化完成，进入导航页
				Intent wellcome = new Intent(activity, WellcomeActivity.class);
				activity.startActivity(wellcome);
				activity.finish();
			} else {
				// 初始化完成，进入首页
				Intent main = new Intent(activity, MainActivity.class);
				activity.startActivity(main);
				activity.finish();
			}

		}

	}
}
