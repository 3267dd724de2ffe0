/*
 * Completes WeChat binding after the authorization step. On a "jfqwx_bind" broadcast it takes the
 * res_code extra and sends an "openidbinding" request with the user's id, token and safety code.
 * WxBindResultCallback handles the reply.
 */
package com.solmelor.jfq.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.RequestTask;

import java.util.HashMap;

class WxBindReceiver extends BroadcastReceiver {
	final PasswordFragment owner;

	WxBindReceiver(PasswordFragment passwordFragment) {
		owner = passwordFragment;
	}
	@Override
	public void onReceive(Context ctx, Intent intent) {
		if (intent.getAction().equals("jfqwx_bind")) {
			String code = intent.getStringExtra("res_code");
			owner.showLoading();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("userId", GlobalConfig.userInfo.getUserId());
			map.put("token", GlobalConfig.userInfo.getToken());
			// firstPassword was set by PasswordInputListener before the authorization request went
			// out, so it holds the code entered on this screen.
			map.put("safetyCode",owner.firstPassword);
			map.put("Code", code);
			GlobalConfig.currentTask = new RequestTask(owner.getActivity(),
					"openidbinding");
			GlobalConfig.currentTask.execute(map);
			GlobalConfig.currentTask
					.setCallback(new WxBindResultCallback(this));
		}
	}
}
