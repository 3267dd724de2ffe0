/*
 * Acts on messages from BrowserFragment.LinkAndroid. Code 0 switches the main activity to tab 1,
 * and code 1 opens the apply-loans page when PageNavigator reports a login, or the login page
 * otherwise. Any other code is ignored.
 */
package com.solmelor.jfq.account;

import android.os.Handler;
import android.os.Message;

import com.solmelor.jfq.activity.MainActivity;
import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.model.PageType;

class BrowserHandler extends Handler {
	final BrowserFragment fragment;

	BrowserHandler(BrowserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			MainActivity.getInstance().selectTab(1);
		} else if (msg.what == 1) {
			if (PageNavigator.isLoggedIn() == true) {
				PageNavigator.startSimpleBack(fragment.getActivity(), PageType.APPLYLOANS);
			} else {
				PageNavigator.startSimpleBack(fragment.getActivity(), PageType.LOGIN);
			}
		}
	}
}
