package com.solmelor.jfq.account;

import android.os.Handler;
import android.os.Message;

import com.solmelor.jfq.activity.MainActivity;
import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.model.PageType;

class BrowserHandler extends Handler {
	final BrowserFragment fragment;

	BrowserHandler(BrowserFragment paramBrowserFragment) {
		this.fragment = paramBrowserFragment;
	}

	@Override
	public void handleMessage(Message paramMessage) {
		if (paramMessage.what == 0) {
			MainActivity.getInstance().selectTab(1);
		} else if (paramMessage.what == 1) {
			if (PageNavigator.isLoggedIn() == true) {
				PageNavigator.startSimpleBack(fragment.getActivity(), PageType.APPLYLOANS);
			} else {
				PageNavigator.startSimpleBack(fragment.getActivity(), PageType.LOGIN);
			}
		}
	}
}
