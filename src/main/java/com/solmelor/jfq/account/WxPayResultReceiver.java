/*
 * Receives the "jfqwx" broadcast that carries a payment result; PayWayFragment.initData registers
 * it and onDestroyView unregisters it. For each such broadcast it reports res_code and res_msg to
 * the server as "pay_notice" along with the stored outTradeNo. It then reacts by code: 0 toasts,
 * sets RESULT_OK and finishes the activity, -1 and -2 only toast, and other codes show nothing.
 */
package com.solmelor.jfq.account;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.RequestTask;
import com.solmelor.jfq.util.ToastUtil;

import java.util.HashMap;

class WxPayResultReceiver extends BroadcastReceiver {
    final PayWayFragment fragment;

    WxPayResultReceiver(PayWayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("jfqwx")) {
            // A missing res_code defaults to -1, so it is reported and toasted as a failure.
            int errcode = intent.getIntExtra("res_code", -1);
            String resultInfo = intent.getStringExtra("res_msg");
            HashMap params = new HashMap();
            params.put("userId", GlobalConfig.userInfo.getUserId());
            params.put("token", GlobalConfig.userInfo.getToken());
            // outTradeNo is null if no WX request has succeeded on this fragment.
            params.put("paymentId", this.fragment.outTradeNo);
            params.put("returnCode", errcode + "");
            // Concatenating with "" turns a missing res_msg into the text "null".
            params.put("returnMsg", resultInfo + "");
            // The report is sent before the code is checked, so success, failure and cancel all
            // reach the server; PayNoticeCallback gets the reply.
            GlobalConfig.currentTask = new RequestTask(
                    this.fragment.getActivity(), "pay_notice");
            GlobalConfig.currentTask.execute(params);
            GlobalConfig.currentTask
                    .setCallback(new PayNoticeCallback(this));
            if (errcode == 0) {
                ToastUtil.showToast(this.fragment.getActivity(), "支付成功",
                        1000);
                this.fragment.getActivity().setResult(Activity.RESULT_OK);
                this.fragment.getActivity().finish();
            } else if (errcode == -1) {
                ToastUtil.showToast(this.fragment.getActivity(), "支付失败",
                        1000);
            } else if (errcode == -2) {
                ToastUtil.showToast(this.fragment.getActivity(), "支付取消",
                        1000);
            }
        }
    }
}
