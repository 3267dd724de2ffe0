/*
 * Opens or closes the collect tab's panel for a logged-in user; otherwise it opens the login page
 * and leaves the panel state unchanged.
 */
package com.solmelor.jfq.account;

import android.view.View;

import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.model.PageType;

class CollectClickListener implements View.OnClickListener {

	final MaterialFragment owner;

	CollectClickListener(MaterialFragment materialFragment) {
		owner = materialFragment;
	}

	@Override
	public void onClick(View v) {
		if (PageNavigator.isLoggedIn()) {
			owner.filterType = "collect";
			owner.togglePanel();
		} else {
			PageNavigator.startSimpleBack(owner.getActivity(), PageType.LOGIN);
		}

	}

}
