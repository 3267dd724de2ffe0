/*
 * Closes any open panel when the first content layout is tapped, by setting panelHidden and
 * resetting all tabs.
 */
package com.solmelor.jfq.account;

import android.view.View;

class PanelCloseClickListener implements View.OnClickListener {

	final MaterialFragment owner;

	PanelCloseClickListener(MaterialFragment materialFragment) {
		owner = materialFragment;
	}

	@Override
	public void onClick(View view) {
        owner.panelHidden = true;
        owner.resetTabs();
	}

}
