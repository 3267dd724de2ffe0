/*
 * Handles the reply to a card deletion, reaching BankListFragment through the confirm listener and
 * the long-click listener that created it.
 */
package com.solmelor.jfq.account;

import java.util.HashMap;

import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;

class DeleteCardCallback implements ResponseCallback {
    final DeleteCardConfirmListener owner;

    @Override
    public void onResponse(Object object) {
        final HashMap map = (HashMap) object;

        owner.owner.owner.hideLoading();
        if (map.get("errorCode").equals("00000")) {
            // On success the whole list is fetched again rather than the row removed locally, so
            // the view matches the server.
            owner.owner.owner.initData();
        } else {
            ToastUtil.showToast(owner.owner.owner.getActivity(), map.get("errorDesc").toString(), 1000);
        }

    }

    DeleteCardCallback(final DeleteCardConfirmListener listener) {
        owner = listener;
    }
}
