/*
 * Closes any open panel when the second content layout is tapped, by setting panelHidden and
 * resetting all tabs.
 */
package com.solmelor.jfq.account;

import android.view.View;

class OverlayClickListener implements View.OnClickListener {

	final MaterialFragment owner;

	OverlayClickListener(MaterialFragment materialFragment) {
		owner = materialFragment;
	}

	@Override
	public void onClick(View v) {
        owner.panelHidden = true;
        owner.resetTabs();
	}
}
