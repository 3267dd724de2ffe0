/*
 * Handles the server reply to a user-update request started from a MobileBindFragment. On success
 * it replaces the global user profile, saves it to the local user cache and closes the activity.
 * Otherwise it shows the server's error description.
 */
package com.solmelor.jfq.account;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;
import com.solmelor.jfq.cache.UserCache;
import com.solmelor.jfq.model.UserProfile;

import java.util.HashMap;

class ChangeUserCallback implements ResponseCallback {
    final MobileBindFragment fragment;

    ChangeUserCallback(MobileBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object object) {
        // The response is a HashMap carrying errorCode, errorDesc and body. hideLoading runs
        // before the branch, so the spinner clears whether the update succeeds or fails.
        HashMap map = (HashMap) object;
        fragment.hideLoading();
        if (map.get("errorCode").equals("00000")) {
            GlobalConfig.userInfo = (UserProfile) map.get("body");
            UserCache.getInstance(fragment.getActivity()).saveUser(GlobalConfig.userInfo);
            ToastUtil.showToast(fragment.getActivity(), "修改成功", 1000);
            fragment.getActivity().finish();
        } else {
            ToastUtil.showToast(fragment.getActivity(), map.get("errorDesc").toString(), 1000);
        }
    }
}
