package com.solmelor.jfq.account;

import android.view.View;

import com.solmelor.jfq.R;
import com.solmelor.jfq.api.GlobalConfig;

import java.util.ArrayList;

class BmcClickListener implements View.OnClickListener{

	final MaterialFragment owner;

	BmcClickListener(MaterialFragment materialFragment) {
		owner = materialFragment;
	}

	@Override
	public void onClick(View v) {
        // Opens the BMC panel with districtList as the top-level list. While a panel is open, any
        // click closes it.
        if (owner.panelHidden) {
            owner.bmcLabel.setTextColor(owner.getResources().getColor(R.color.jfq_red));
            owner.naviBmc.setImageResource(R.drawable.menu_bottom_navi_select);
            owner.filterType = "BMC";
            owner.bmcAdapter = new BmcListAdapter(owner, GlobalConfig.districtList);
            owner.bmcList.setAdapter(owner.bmcAdapter);
            owner.panelHidden = false;
            owner.bmcPanel.setVisibility(View.VISIBLE);

            // Restores the sub-list of the earlier choice from districtCityLists at that index.
            // Position 0 and -1 leave the sub-list as it was.
            if (owner.selectedBmcPosition > 0) {
                ArrayList data = (ArrayList) GlobalConfig.districtCityLists.get(owner.selectedBmcPosition);
                // The divider is shown only when the sub-list has entries.
                if (data.size() > 0) {
                    owner.subListDivider.setVisibility(View.VISIBLE);
                } else {
                    owner.subListDivider.setVisibility(View.GONE);
                }
                owner.listAdapter = new CategoryListAdapter(owner, data);
                owner.bmcSubList.setAdapter(owner.listAdapter);
            }
        } else {
            owner.panelHidden = true;
            owner.resetTabs();
        }
	}

}
