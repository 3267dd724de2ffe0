/*
 * Handles the booth page's submit click. It copies the adapter's selected position into the
 * fragment, shows a warning and stops when that position is -1, and otherwise requests the clerks
 * of the chosen booth.
 */
package com.solmelor.jfq.account;

import android.view.View;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.RequestTask;
import com.solmelor.jfq.util.ToastUtil;

class BoothSubmitListener implements View.OnClickListener {
    final BoothFragment fragment; //BoothFragment 对象

    BoothSubmitListener(BoothFragment parent) {
        this.fragment = parent;
    }

    @Override
    public void onClick(View v) {
        fragment.selectedIndex = fragment.clerkAdapter.getSelectedPosition();
        if (fragment.selectedIndex == -1) {
            ToastUtil.showToast(fragment.getActivity(), "没有选择店铺", 1000);
            return;
        }
        fragment.showLoading();
        GlobalConfig.currentTask = new RequestTask(fragment.getActivity(),
                "get_clerks");
        // The single task argument is the chosen booth object itself, not a map.
        GlobalConfig.currentTask.execute(new Object[]{fragment.vgoods.getBooths().get(fragment.selectedIndex)});
        GlobalConfig.currentTask.setCallback(new ClerkListCallback(this));
    }
}
