/*
 * Receives the "jfqwx_bind" broadcast carrying the WeChat result code under "res_code" and sends
 * it with the user's id, token and the fragment's safetyCode as an "openidbinding" request;
 * WxBindCallback reads the reply.
 */
package com.solmelor.jfq.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.RequestTask;

class WxBindPageReceiver extends BroadcastReceiver {
    final WxBindFragment owner;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("jfqwx_bind")) {
            String code = intent.getStringExtra("res_code");
            owner.showLoading();
            HashMap map = new HashMap();
            map.put("userId", GlobalConfig.userInfo.getUserId());
            map.put("token", GlobalConfig.userInfo.getToken());
            // Read at broadcast time, so it reflects what initData stored from the launch
            // arguments, or null if there were none.
            map.put("safetyCode", owner.safetyCode);
            map.put("Code", code);
            GlobalConfig.currentTask = new RequestTask(owner.getActivity(), "openidbinding");
            GlobalConfig.currentTask.execute(map);
            GlobalConfig.currentTask.setCallback(new WxBindCallback(this));
        }

    }

    WxBindPageReceiver(final WxBindFragment fragment) {
        owner = fragment;
    }
}
