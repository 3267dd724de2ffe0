/*
 * Handles a tap on one row of a CategoryListAdapter, either applying that row as the new selection
 * or closing the panel.
 */
package com.solmelor.jfq.account;

import android.view.View;

import com.solmelor.jfq.model.KeyValueInfo;

class CategoryItemClickListener implements View.OnClickListener {

	final CategoryListAdapter adapter;
	private final int position;

	CategoryItemClickListener(CategoryListAdapter categoryListAdapter, int position) {
		adapter = categoryListAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Tapping the item already selected for filterType, as KeyValueInfo.equals decides, closes
		// the panel without reapplying it; any other item is stored and then applied.
		if (!((KeyValueInfo) adapter.items.get(position)).equals(adapter.owner.selectedItems.get(adapter.owner.filterType))) {
			adapter.owner.selectedItems.put(adapter.owner.filterType, ((KeyValueInfo) adapter.items.get(position)));
			adapter.owner.applySelection(((KeyValueInfo) adapter.items.get(position)));
		} else {
			adapter.owner.resetTabs();
			adapter.owner.panelHidden = true;
		}
	}

}
