/*
 * Handles the "updata_user" reply from PasswordChangeListener. On errorCode "00000" it replaces
 * GlobalConfig.userInfo with the returned UserProfile and saves it with UserCache. It then opens
 * the BIND page with the new password under "pw" and finishes the current activity. Any other code
 * toasts errorDesc and also finishes, so the password screen closes either way.
 */
package com.solmelor.jfq.account;

import android.os.Bundle;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;
import com.solmelor.jfq.cache.UserCache;
import com.solmelor.jfq.model.PageType;
import com.solmelor.jfq.model.UserProfile;

import java.util.HashMap;

class SetPasswordCallback implements ResponseCallback {
    final PasswordChangeListener listener;

    SetPasswordCallback(PasswordChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Object object) {
        listener.fragment.hideLoading();
        HashMap result = (HashMap) object;
        if (result.get("errorCode").equals("00000")) {
            // The body must be a UserProfile here, or the cast throws ClassCastException.
            GlobalConfig.userInfo = (UserProfile) result.get("body");
            UserCache.getInstance(listener.fragment.getActivity()).saveUser(GlobalConfig.userInfo);

            Bundle args = new Bundle();
            // firstPassword still holds the confirmed password, because PasswordChangeListener
            // clears it only on a mismatch.
            args.putString("pw", listener.fragment.firstPassword);
            PageNavigator.startSimpleBackWithArgs(listener.fragment.getActivity(), PageType.BIND, args);

            listener.fragment.getActivity().finish();
        } else {
            ToastUtil.showToast(listener.fragment.getActivity(), result.get("errorDesc").toString(), 1000);
            listener.fragment.getActivity().finish();
        }
    }
}
