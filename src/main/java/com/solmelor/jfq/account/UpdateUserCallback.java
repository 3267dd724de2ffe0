/*
 * Handles the reply to the "updata_user" request from NameInviteFragment and hides its loading
 * view.
 */
package com.solmelor.jfq.account;

import java.util.HashMap;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;
import com.solmelor.jfq.cache.UserCache;
import com.solmelor.jfq.model.PageType;
import com.solmelor.jfq.model.UserProfile;

class UpdateUserCallback implements ResponseCallback {

	final NameInviteFragment owner;

	UpdateUserCallback(NameInviteFragment nameInviteFragment) {
		owner = nameInviteFragment;
	}

	@Override
	public void onResponse(Object response) {
		HashMap map = (HashMap) response;
		owner.hideLoading();
		// With errorCode "00000", the returned profile replaces GlobalConfig.userInfo and is saved
		// to UserCache. The password page is then opened and the current activity is finished; any
		// other code shows errorDesc for 1000 ms.
		if (map.get("errorCode").equals("00000")) {
			GlobalConfig.userInfo = ((UserProfile) map.get("body"));
			UserCache.getInstance(owner.getActivity()).saveUser(GlobalConfig.userInfo);
			PageNavigator.startSimpleBack(owner.getActivity(), PageType.PASSWORD);
			owner.getActivity().finish();
		} else {
			ToastUtil.showToast(owner.getActivity(), map.get("errorDesc").toString(), 1000);
		}
	}

}
