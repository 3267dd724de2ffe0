/*
 * Opens the detail page of a tapped collection entry. It sends a "vgoods_detial" request with the
 * entry's id, and VgoodsDetailCallback navigates when the reply arrives.
 */
package com.solmelor.jfq.account;

import android.view.View;
import android.widget.AdapterView;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.RequestTask;
import com.solmelor.jfq.model.ListingInfo;

import java.util.HashMap;

class CollectItemClickListener implements AdapterView.OnItemClickListener {
    final CollectFragment fragment;

    CollectItemClickListener(CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The loading indicator shown here is hidden by VgoodsDetailCallback on both success and
        // error.
        fragment.showLoading();
        HashMap params = new HashMap();
        params.clear();
        params.put("vgoodsId", ((ListingInfo) fragment.items.get(position)).getId());
        // The task is kept in GlobalConfig.currentTask, which other screens also overwrite, so
        // that field holds only the latest request.
        GlobalConfig.currentTask = new RequestTask(fragment.getActivity(), "vgoods_detial");
        GlobalConfig.currentTask.execute(params);
        GlobalConfig.currentTask.setCallback(new VgoodsDetailCallback(this));
    }

}
