/*
 * Handles the search response: it closes the loading dialog, then shows a toast for an error or an
 * empty result, or opens the search page with the goods that were found.
 */
package com.solmelor.jfq.activity;

import android.os.Bundle;

import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.util.ToastUtil;
import com.solmelor.jfq.model.PageType;

import java.util.ArrayList;
import java.util.HashMap;

class SearchCallback implements ResponseCallback {

    final SearchClickListener listener;

    SearchCallback(SearchClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Object response) {

        HashMap result = (HashMap) response;
        this.listener.activity.dismissLoadingDialog();

        // The response must be a non-null map with an errorCode entry; "00000" marks success, and
        // any other code shows the map's errorDesc.
        if (result.get("errorCode").equals("00000")) {

            ArrayList goods = (ArrayList) result.get("body");

            if (goods.size() == 0) {
                ToastUtil.showToast(this.listener.activity, "无搜索结果", 1000);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("type", "vgoods_search");
                // The whole goods list goes to the SEARCH page as a Serializable under "data",
                // alongside type "vgoods_search".
                bundle.putSerializable("data", goods);
                PageNavigator.startSimpleBackWithArgs(this.listener.activity, PageType.SEARCH, bundle);
            }
        } else {
            ToastUtil.showToast(this.listener.activity, result.get("errorDesc").toString(), 1000);
        }
    }
}
