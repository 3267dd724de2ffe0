/*
 * Handles the wallet records reply requested by WalletListClickListener. On success it opens the
 * WALLETLIST page with the records as the serializable "data" argument, which
 * WalletListFragment.setupData reads back. On failure it shows the server's error text.
 */
package com.solmelor.jfq.account;

import android.os.Bundle;

import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;
import com.solmelor.jfq.model.PageType;

import java.util.ArrayList;
import java.util.HashMap;

class WalletListCallback implements ResponseCallback {

    final WalletListClickListener listener;

    @Override
    public void onResponse(Object response) {
        HashMap result = (HashMap)response;
        // Hidden before the branch, so loading clears on both outcomes.
        listener.fragment.hideLoading();
        if(result.get("errorCode").equals("00000")) {
            ArrayList records = (ArrayList)result.get("body");
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", records);
            PageNavigator.startSimpleBackWithArgs(listener.fragment.getActivity(), PageType.WALLETLIST, bundle);
        } else {
            ToastUtil.showToast(listener.fragment.getActivity(), result.get("errorDesc").toString(), 1000);
        }
    }

    WalletListCallback(WalletListClickListener listener) {
        this.listener = listener;
    }
}
