/*
 * Positive-button handler of the dialog built by PayWayFragment.confirmOffline. It sends the
 * fragment's comma-joined orderIds as an "order_offline" request with the current user's id and
 * token. The reply goes to OfflinePayCallback, which hides the loading indicator shown here.
 */
package com.solmelor.jfq.account;

import android.content.DialogInterface;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.RequestTask;

import java.util.HashMap;

class OfflineConfirmListener implements DialogInterface.OnClickListener {
    final PayWayFragment fragment;

    OfflineConfirmListener(PayWayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.showLoading();
        HashMap params = new HashMap();
        params.put("userId", GlobalConfig.userInfo.getUserId());
        params.put("token", GlobalConfig.userInfo.getToken());
        params.put("orderIds", this.fragment.orderIds);
        // Replaces the shared GlobalConfig.currentTask, so this becomes the request the rest of
        // the app sees as current.
        GlobalConfig.currentTask = new RequestTask(
                this.fragment.getActivity(), "order_offline");
        GlobalConfig.currentTask.execute(params);
        GlobalConfig.currentTask
                .setCallback(new OfflinePayCallback(this));
        dialog.dismiss();
    }
}
