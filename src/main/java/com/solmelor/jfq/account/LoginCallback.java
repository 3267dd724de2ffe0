/*
 * Handles the response to the "login" request. On errorCode "00000" it stores the returned profile
 * in GlobalConfig.userInfo, saves it with UserCache and finishes the login activity, first opening
 * the invite page if the "new" flag is true, or else showing a success toast. Any other code shows
 * errorDesc and leaves the page open.
 */
package com.solmelor.jfq.account;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.cache.UserCache;
import com.solmelor.jfq.model.PageType;
import com.solmelor.jfq.model.UserProfile;
import com.solmelor.jfq.util.ToastUtil;

import java.util.HashMap;

class LoginCallback implements ResponseCallback {

	final LoginFragment fragment;

	LoginCallback(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object object) {
		HashMap map = (HashMap) object;
		// Loading is hidden before the result is checked, so it goes away on both success and
		// failure.
		this.fragment.hideLoading();
		if (map.get("errorCode").equals("00000")) {
			GlobalConfig.userInfo = (UserProfile) map.get("body");
			UserCache.getInstance(fragment.getActivity()).saveUser(
					GlobalConfig.userInfo);
			// Boolean.valueOf on a String is true only for "true", ignoring case; null or any
			// other text gives false, so a missing flag is handled as a returning user.
			Boolean isNew = Boolean.valueOf((String) map.get("new"));
			if (isNew) {
				PageNavigator.startSimpleBack(this.fragment.getActivity(), PageType.INVITE);
				this.fragment.getActivity().finish();
			} else {
				ToastUtil.showToast(this.fragment.getActivity(), "登录成功",1000);
				this.fragment.getActivity().finish();
			}

		} else {
			ToastUtil.showToast(this.fragment.getActivity(),map.get("errorDesc").toString(), 1000);
		}
	}

}
