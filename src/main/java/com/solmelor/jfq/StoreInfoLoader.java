package com.solmelor.jfq;

import android.content.SharedPreferences;
import android.os.Message;

import com.solmelor.jfq.api.ApiClient;
import com.solmelor.jfq.api.GlobalConfig;

import java.util.HashMap;

class StoreInfoLoader extends Thread {

	final LoadingActivity activity;
	HashMap responseData = new HashMap();

	StoreInfoLoader(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();

		responseData.clear();
		responseData = ApiClient.getInstance(activity)
				.getCountData();
		// Saving requires success and an agentCount that is non-null, not "null" and not
		// empty. Otherwise both values are restored from prefs, with "--" as the default.
		if (responseData.get("errorCode").equals(
				"00000")
				&& GlobalConfig.agentCount != null
				&& !GlobalConfig.agentCount
						.equals("null")
				&& !GlobalConfig.agentCount
						.equals("")) {
			// 本地自动保存数据
			SharedPreferences.Editor editor = activity.prefs.edit();
			// Pairing: "store" holds boothCount and "business" holds agentCount, matching
			// the restore branch.
			editor.putString("store",
					GlobalConfig.boothCount);
			editor.putString("business",
					GlobalConfig.agentCount);
			editor.commit();

		} else {

			GlobalConfig.agentCount = activity.prefs
					.getString("business",
							"--");
			GlobalConfig.boothCount = activity.prefs
					.getString("store", "--");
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
