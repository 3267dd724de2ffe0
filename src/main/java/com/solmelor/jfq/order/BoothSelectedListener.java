/*
 * Reacts to a new booth choice in LaunchOrderFragment. It stores the index, reapplies that booth's
 * discount rule to the sale box, and requests the booth's clerk list, whose reply ClerksCallback
 * applies to the fragment.
 */
package com.solmelor.jfq.order;

import android.view.View;
import android.widget.AdapterView;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.RequestTask;

class BoothSelectedListener
implements AdapterView.OnItemSelectedListener {
    final LaunchOrderFragment fragment;

    BoothSelectedListener(LaunchOrderFragment launchOrderFragment) {
        this.fragment = launchOrderFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        this.fragment.selectedBooth = position;
        this.fragment.updateDiscount();
        this.fragment.showLoading();
        GlobalConfig.currentTask = new RequestTask(this.fragment.getActivity(), "get_clerks");
        // The request argument is the booth object itself, taken from goods.getBooths() at the
        // index just stored.
        GlobalConfig.currentTask.execute(this.fragment.goods.getBooths().get(this.fragment.selectedBooth));
        GlobalConfig.currentTask.setCallback(new ClerksCallback(this));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
