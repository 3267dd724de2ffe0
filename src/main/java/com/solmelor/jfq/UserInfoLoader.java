/*
 * Background thread that puts the cached user into GlobalConfig, then in turn registers the device
 * on first run, signs in and refreshes update info. All calls run one after another on this
 * thread, reusing the requestParams and responseData maps. Completion is reported to
 * LoadingActivity under its lock, as the other loaders do.
 */
package com.solmelor.jfq;

import android.content.SharedPreferences;
import android.os.Message;

import com.solmelor.jfq.api.ApiClient;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.cache.UserCache;

import java.util.ArrayList;
import java.util.HashMap;

class UserInfoLoader extends Thread {

	final LoadingActivity activity;
	HashMap requestParams = new HashMap();
	HashMap responseData = new HashMap();

	UserInfoLoader(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();

		GlobalConfig.userInfo = UserCache.getInstance(activity)
				.getUser();

		// isFirst is cleared only when registration succeeds and its body reads as true, so a
		// failed attempt runs again on the next launch.
		if (activity.prefs.getBoolean(
				"isFirst", true)) {

			responseData.clear();
			responseData = ApiClient.getInstance(
					activity).registerDevice(requestParams);

			if (responseData.get("errorCode").equals(
					"00000")) {
				// Boolean.valueOf(String) is true only for "true", ignoring case; null or any
				// other text gives false.
				if (Boolean.valueOf((String) responseData
						.get("body"))) {
					SharedPreferences.Editor editor = activity.prefs.edit();
					editor.putBoolean("isFirst", false);
					editor.commit();
				}
			}
		}

		requestParams.clear();
		responseData.clear();

		// 用户登录
		if (GlobalConfig.userInfo != null) {
			requestParams.put("userId",
					GlobalConfig.userInfo.getUserId());
		}
		responseData = ApiClient.getInstance(activity)
				.signIn(requestParams);
		if (responseData.get("errorCode")
				.equals("00000")) {
			String isreg = (String) responseData
					.get("body");
			Boolean.valueOf(isreg).booleanValue();
		}

		responseData.clear();

		responseData = ApiClient.getInstance(activity)
				.checkUpdate();
		if (responseData.get("errorCode").equals(
				"00000")) {
			// updateInfo is replaced only on success; otherwise its previous contents stay.
			GlobalConfig.updateInfo.clear();
			GlobalConfig.updateInfo
					.addAll((ArrayList) responseData
							.get("body"));
		}

		synchronized (activity) {

			activity.finishedTaskCount++;

			if (activity.finishedTaskCount == activity.requiredTaskCount) {
				Message msg = new Message();
				msg.what = 1;
				activity.handler.sendMessage(msg);
			}
		}

	}

}
