/*
 * Handles the reply to a name change: on errorCode "00000" the returned profile replaces
 * GlobalConfig.userInfo, is saved through UserCache and the page closes; otherwise errorDesc is
 * shown and the page stays.
 */
package com.solmelor.jfq.account;

import java.util.HashMap;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;
import com.solmelor.jfq.cache.UserCache;
import com.solmelor.jfq.model.UserProfile;

class ChangeNameCallback implements ResponseCallback {
    final ChangeNameFragment owner;

    @Override
    public void onResponse(Object object) {
        final HashMap map = (HashMap) object;
        owner.hideLoading();
        if (map.get("errorCode").equals("00000")) {
            GlobalConfig.userInfo = (UserProfile) map.get("body");
            // Saved after the global is replaced, so the cache holds the same profile the rest of
            // the app now reads.
            UserCache.getInstance(owner.getActivity()).saveUser(GlobalConfig.userInfo);
            owner.getActivity().finish();
        } else {
            ToastUtil.showToast(owner.getActivity(), map.get("errorDesc").toString(), 1000);
        }
    }

    ChangeNameCallback(final ChangeNameFragment fragment) {
        owner = fragment;
    }
}
