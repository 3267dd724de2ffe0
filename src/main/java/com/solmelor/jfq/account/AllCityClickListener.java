/*
 * Selects the all-cities entry for the BMC tab: it marks allCityView red, stores allCityItem as
 * the BMC selection, empties the sub-list and applies the selection.
 */
package com.solmelor.jfq.account;

import android.view.View;

import com.solmelor.jfq.R;

import java.util.ArrayList;

class AllCityClickListener implements View.OnClickListener{

	final MaterialFragment owner;
	
	AllCityClickListener(MaterialFragment materialFragment) {
		owner = materialFragment;
	}

	@Override
	public void onClick(View v) {
		owner.allCityView.setTextColor(owner.getResources().getColor(R.color.red));
		owner.selectedItems.put(owner.filterType, owner.allCityItem);
        // Resetting to -1 means reopening the BMC panel does not bring back a sub-list.
        owner.selectedBmcPosition = -1;
        owner.listAdapter = new CategoryListAdapter(owner, new ArrayList());
        owner.bmcSubList.setAdapter(owner.listAdapter);
        owner.subListDivider.setVisibility(View.GONE);
        owner.applySelection(owner.allCityItem);
	}

}
