/*
 * Handles the vgoods_list reply and always hides loading first. On "00000" it replaces the
 * fragment's results and refreshes the list; when the body is empty it instead shows a no-results
 * toast and keeps the earlier results. Other codes show errorDesc in a toast.
 */
package com.solmelor.jfq.account;

import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

class SearchResultCallback implements ResponseCallback {

    final SearchButtonListener parent;

    SearchResultCallback(SearchButtonListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Object response) {
        HashMap res = (HashMap) response;
        parent.fragment.hideLoading();
        if (res.get("errorCode").equals("00000")) {
            ArrayList list = (ArrayList) res
                    .get("body");
            if (list.size() == 0) {
                ToastUtil.showToast(parent.fragment.getActivity(), "无搜索结果", 1000);
            } else {
                // Clearing and refilling in place keeps the same list object that the adapter
                // reads.
                parent.fragment.results.clear();
                parent.fragment.results.addAll(list);
                parent.fragment.adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.showToast(parent.fragment.getActivity(), res.get("errorDesc").toString(), 1000);
        }
    }
}
