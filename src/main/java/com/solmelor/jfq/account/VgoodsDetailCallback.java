/*
 * Turns a listing-detail reply into navigation. On errorCode "00000" it wraps the returned
 * ListingInfo in a bundle with type "vgoods_detail" and opens the BOOTH page; otherwise it toasts
 * errorDesc. The loading indicator started by CollectItemClickListener is hidden first, so it
 * clears either way.
 */
package com.solmelor.jfq.account;

import android.os.Bundle;

import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;
import com.solmelor.jfq.model.ListingInfo;
import com.solmelor.jfq.model.PageType;

import java.util.HashMap;

class VgoodsDetailCallback implements ResponseCallback {
    final CollectItemClickListener listener;

    VgoodsDetailCallback(CollectItemClickListener collectItemClickListener) {
        listener = collectItemClickListener;
    }

    @Override
    public void onResponse(Object object) {
        listener.fragment.hideLoading();
        HashMap map = (HashMap) object;
        if (map.get("errorCode").equals("00000")) {
            ListingInfo listing = (ListingInfo) map.get("body");
            // ListingInfo has to be Serializable for putSerializable to accept it under "data".
            Bundle args = new Bundle();
            args.putString("type", "vgoods_detail");
            args.putSerializable("data", listing);
            PageNavigator.startSimpleBackWithArgs(listener.fragment.getActivity(), PageType.BOOTH, args);
        } else {
            ToastUtil.showToast(listener.fragment.getActivity(), map.get("errorDesc").toString(), 1000);
        }
    }
}
