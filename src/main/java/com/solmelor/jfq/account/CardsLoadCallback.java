/*
 * Receives the "userCards" reply for BankListFragment and, when errorCode is "00000", installs the
 * returned list with a new BankAdapter over it; otherwise it shows the server's errorDesc.
 */
package com.solmelor.jfq.account;

import java.util.ArrayList;
import java.util.HashMap;

import com.solmelor.jfq.adapter.BankAdapter;
import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;

class CardsLoadCallback implements ResponseCallback {
    final BankListFragment owner;

    @Override
    public void onResponse(Object object) {
        final HashMap map = (HashMap) object;
        owner.hideLoading();
        if (map.get("errorCode").equals("00000")) {
            // Entries must be ContactInfo, because the item listeners cast them to it.
            owner.cards = (ArrayList) map.get("body");
            // A fresh adapter is built for each reply instead of updating the old one, so reloads
            // after an add or delete show the new list.
            owner.adapter = new BankAdapter(owner.getActivity(), owner.cards);
            owner.listView.setAdapter(owner.adapter);
        } else {

            ToastUtil.showToast(owner.getActivity(), map.get("errorDesc").toString(), 1000);
            return;
        }
    }

    CardsLoadCallback(final BankListFragment bankListFragment) {
        owner = bankListFragment;
    }
}
