/*
 * Completes the safety-code change begun in PasswordInputListener, reaching the PasswordFragment
 * through owner.owner. On errorCode "00000" it stores the returned UserProfile in GlobalConfig,
 * saves it with UserCache and finishes the activity. Any other code shows errorDesc as a toast.
 */
package com.solmelor.jfq.account;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;
import com.solmelor.jfq.cache.UserCache;
import com.solmelor.jfq.model.UserProfile;

import java.util.HashMap;

class ChangeUserResultCallback implements ResponseCallback {
    final PasswordInputListener owner;

    ChangeUserResultCallback(PasswordInputListener passwordInputListener) {
        owner = passwordInputListener;
    }

    @Override
    public void onResponse(Object object) {
        HashMap map = (HashMap) object;
        owner.owner.hideLoading();
        if (map.get("errorCode").equals("00000")) {
            GlobalConfig.userInfo = (UserProfile) map.get("body");
            // Saving right after assigning GlobalConfig.userInfo keeps the in-memory profile and
            // the database copy the same.
            UserCache.getInstance(owner.owner.getActivity()).saveUser(GlobalConfig.userInfo);
            ToastUtil.showToast(owner.owner.getActivity(), "修改成功", 1000);
            owner.owner.getActivity().finish();
        } else {
            ToastUtil.showToast(owner.owner.getActivity(), map.get("errorDesc").toString(), 1000);
        }
    }
}
