package com.solmelor.jfq.account;

import android.view.View;
import android.widget.AdapterView;

import com.solmelor.jfq.api.GlobalConfig;

import java.util.ArrayList;

class BmcItemClickListener implements AdapterView.OnItemClickListener {

	final MaterialFragment owner;

	BmcItemClickListener(MaterialFragment materialFragment) {
		owner = materialFragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The tapped row indexes districtCityLists directly, so districtCityLists must line up with the rows
		// of bmcList, each entry being an ArrayList.
		owner.selectedBmcPosition = position;
        ArrayList data = (ArrayList) GlobalConfig.districtCityLists.get(position);
        // The divider is shown only when there are sub-entries.
        if (data.size() > 0) {
            owner.subListDivider.setVisibility(View.VISIBLE);
        } else {
            owner.subListDivider.setVisibility(View.GONE);
        }
        owner.listAdapter = new CategoryListAdapter(owner, data);
        owner.bmcSubList.setAdapter(owner.listAdapter);

	}

}
