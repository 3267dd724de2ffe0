package com.solmelor.jfq;

import android.content.SharedPreferences;
import android.os.Message;

import com.solmelor.jfq.api.ApiClient;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.cache.UserCache;

import java.util.ArrayList;

class UserInfoLoader extends Thread {

	final LoadingActivity activity;

	UserInfoLoader(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();

		GlobalConfig.userInfo = UserCache.getInstance(activity)
				.getUser();

		// Registration runs while "isFirst" is true. The flag is cleared only on errorCode "00000"
		// with a body of "true", compared without regard to case.
		if (activity.prefs.getBoolean(
				"isFirst", true)) {

			activity.responseData.clear();
			// This replaces the shared map itself, not just its contents.
			activity.responseData = ApiClient.getInstance(
					activity).registerDevice(activity.requestParams);

			if (activity.responseData.get("errorCode").equals(
					"00000")) {
				if (Boolean.valueOf((String) activity.responseData
						.get("body"))) {
					SharedPreferences.Editor ed = activity.prefs.edit();
					ed.putBoolean("isFirst", false);
					ed.commit();
				}
			}
		}

		activity.requestParams.clear();
		activity.responseData.clear();

		// 用户登录
		if (GlobalConfig.userInfo != null) {
			// "userId" is sent only when a cached user exists. Otherwise signIn gets empty params.
			activity.requestParams.put("userId",
					GlobalConfig.userInfo.getUserId());
		}
		activity.responseData = ApiClient.getInstance(activity)
				.signIn(activity.requestParams);
		if (activity.responseData.get("errorCode")
				.equals("00000")) {
			String isreg = (String) activity.responseData
					.get("body");
			Boolean.valueOf(isreg).booleanValue();
		}

		activity.responseData.clear();

		activity.responseData = ApiClient.getInstance(activity)
				.checkUpdate();
		if (activity.responseData.get("errorCode").equals(
				"00000")) {
			// The update body is appended to pendingRequests, never replacing it.
			GlobalConfig.pendingRequests
					.addAll((ArrayList) activity.responseData
							.get("body"));
		}

		// The thread whose increment reaches requiredTaskCount sends message 1.
		synchronized (activity.finishedTaskCount) {

			activity.finishedTaskCount++;

			if (activity.finishedTaskCount == activity.requiredTaskCount) {
				Message msg = new Message();
				msg.what = 1;
				activity.handler.sendMessage(msg);
			}
		}

	}

}
