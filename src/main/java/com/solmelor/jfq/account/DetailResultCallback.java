/*
 * Handles the detail response for a tapped search result. After hiding the loading state, success
 * ("00000") opens the booth page with the returned ListingInfo, and failure shows errorDesc.
 */
package com.solmelor.jfq.account;

import android.os.Bundle;

import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;
import com.solmelor.jfq.model.ListingInfo;
import com.solmelor.jfq.model.PageType;

import java.util.HashMap;

class DetailResultCallback implements ResponseCallback {
    final SearchItemClickListener parent;

    DetailResultCallback(SearchItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Object response) {
        parent.fragment.hideLoading();
        HashMap res = (HashMap) response;
        if (res.get("errorCode").equals("00000")) {
            ListingInfo item = (ListingInfo) res.get("body");
            Bundle bundle = new Bundle();
            bundle.putString("type", "vgoods_detail");
            // "data" is the key that BoothFragment.initData reads the listing from.
            bundle.putSerializable("data", item);
            PageNavigator.startSimpleBackWithArgs(parent.fragment.getActivity(),
                    PageType.BOOTH, bundle);
        } else {
            ToastUtil.showToast(parent.fragment.getActivity(), res.get("errorDesc").toString(), 1000);
        }
    }
}
