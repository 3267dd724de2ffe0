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
		// Saving requires success and a pendingPayToken that is non-null, not "null" and not
		// empty. Otherwise both values are restored from prefs, with "--" as the default.
		if (responseData.get("errorCode").equals(
				"00000")
				&& GlobalConfig.pendingPayToken != null
				&& !GlobalConfig.pendingPayToken
						.equals("null")
				&& !GlobalConfig.pendingPayToken
						.equals("")) {
			// 本地自动保存数据
			SharedPreferences.Editor editor = activity.prefs.edit();
			// Pairing: "store" holds pendingOrderId and "business" holds pendingPayToken, matching
			// the restore branch.
			editor.putString("store",
					GlobalConfig.pendingOrderId);
			editor.putString("business",
					GlobalConfig.pendingPayToken);
			editor.commit();

		} else {

			GlobalConfig.pendingPayToken = activity.prefs
					.getString("business",
							"--");
			GlobalConfig.pendingOrderId = activity.prefs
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
