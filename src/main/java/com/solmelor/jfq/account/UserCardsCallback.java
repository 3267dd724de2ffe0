/*
 * Handles the card-list reply requested by YhkWithdrawClickListener. On success it hands the card
 * list to the WITHDRAWYHK page as a serializable argument; on failure it shows the server's error
 * text.
 */
package com.solmelor.jfq.account;

import android.os.Bundle;

import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;
import com.solmelor.jfq.model.PageType;

import java.util.ArrayList;
import java.util.HashMap;

class UserCardsCallback implements ResponseCallback {

    final YhkWithdrawClickListener listener;

    @Override
    public void onResponse(Object response) {
        HashMap result = (HashMap)response;
        // Hidden before the branch, so loading clears on both outcomes.
        listener.fragment.hideLoading();
        if(result.get("errorCode").equals("00000")) {
            ArrayList cards = (ArrayList)result.get("body");
            Bundle bundle = new Bundle();
            // "data" is the key that WithdrawBankFragment.setupData reads, taking the first card
            // as the default. An empty list is passed through as is.
            bundle.putSerializable("data", cards);
            PageNavigator.startSimpleBackWithArgs(listener.fragment.getActivity(), PageType.WITHDRAWYHK, bundle);
        } else {
            ToastUtil.showToast(listener.fragment.getActivity(), result.get("errorDesc").toString(), 1000);
        }
    }

    UserCardsCallback(YhkWithdrawClickListener listener) {
        this.listener = listener;
    }
}
