/*
 * Opens the detail of a tapped search result. It shows loading, sends the listing's id as vgoodsId
 * in a vgoods_detial request, and leaves the reply to DetailResultCallback, which opens the booth
 * page.
 */
package com.solmelor.jfq.account;

import android.view.View;
import android.widget.AdapterView;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.RequestTask;
import com.solmelor.jfq.model.ListingInfo;

import java.util.HashMap;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchFragment fragment;

    SearchItemClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Loading is shown before the request; DetailResultCallback hides it on both success and
        // error.
        fragment.showLoading();
        HashMap args = new HashMap();
        args.clear();
        // position indexes fragment.results, the same list the adapter draws from, and the item's
        // getId value is sent as vgoodsId.
        args.put("vgoodsId",
                ((ListingInfo) fragment.results.get(position)).getId());
        GlobalConfig.currentTask = new RequestTask(fragment.getActivity(),
                "vgoods_detial");
        GlobalConfig.currentTask.execute(args);
        GlobalConfig.currentTask.setCallback(new DetailResultCallback(this));
    }
}
