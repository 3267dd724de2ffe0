/*
 * Runs when the user pulls to refresh. It posts a "collect_list" request for the signed-in user
 * and hands the reply to CollectListCallback, which ends the spinner.
 */
package com.solmelor.jfq.account;

import android.support.v4.widget.SwipeRefreshLayout;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.RequestTask;

import java.util.HashMap;

class CollectRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CollectFragment fragment;

    CollectRefreshListener(CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        HashMap params = new HashMap();
        // GlobalConfig.userInfo must be set before a refresh, since its user id and token go with
        // every request.
        params.put("userId", GlobalConfig.userInfo.getUserId());
        params.put("token", GlobalConfig.userInfo.getToken());
        // A page size of 2000 asks for the whole collection in one page; this screen never
        // requests a later page.
        params.put("pageSize", "2000");
        GlobalConfig.currentTask = new RequestTask(fragment.getActivity(), "collect_list");
        GlobalConfig.currentTask.execute(params);
        GlobalConfig.currentTask.setCallback(new CollectListCallback(this));
    }
}
