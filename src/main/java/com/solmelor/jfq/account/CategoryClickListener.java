/*
 * Opens or closes the shared panel for the category tab, setting filterType before togglePanel
 * runs.
 */
package com.solmelor.jfq.account;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {

	final MaterialFragment owner;

	CategoryClickListener(MaterialFragment materialFragment) {
		owner = materialFragment;
	}

	@Override
	public void onClick(View v) {
		owner.filterType = "category";
		owner.togglePanel();
	}

}
