/*
 * Handles a tap on the listings list: it shows loading and requests "vgoods_detial" for the tapped
 * listing's id, and GoodsDetailCallback handles the reply.
 */
package com.solmelor.jfq.account;

import android.view.View;
import android.widget.AdapterView;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.RequestTask;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {

	final MaterialFragment owner;

	GoodsItemClickListener(MaterialFragment materialFragment) {
		owner = materialFragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		owner.showLoading();
		// requestParams is shared, so clearing it keeps keys from an earlier request out of this
		// one.
		owner.requestParams.clear();
		owner.requestParams.put("vgoodsId", owner.cityAdapter.getItemAt(position).getId());
		// The task is kept in GlobalConfig.currentTask.
		GlobalConfig.currentTask = new RequestTask(owner.getActivity(), "vgoods_detial");
		GlobalConfig.currentTask.execute(owner.requestParams);
		GlobalConfig.currentTask.setCallback(new GoodsDetailCallback(this));
	}

}
