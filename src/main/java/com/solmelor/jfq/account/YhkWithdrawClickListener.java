/*
 * Handles the bank withdraw option in the wallet popup. Without a stored safety code it shows the
 * set-password dialog. Otherwise it requests the user's cards, and UserCardsCallback opens the
 * bank form with them.
 */
package com.solmelor.jfq.account;

import android.view.View;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.RequestTask;

class YhkWithdrawClickListener implements android.view.View.OnClickListener {

    final WalletFragment fragment;

    @Override
    public void onClick(View view) {
        // The popup closes in both cases.
        fragment.popupWindow.dismiss();
        // The null test comes first so that equals is never called on null; an empty string is
        // treated the same as no code.
        if(GlobalConfig.userInfo.getSafetyCode() == null || GlobalConfig.userInfo.getSafetyCode().equals(""))
            fragment.showSetPasswordDialog();
        else {
            fragment.showLoading();
            GlobalConfig.currentTask = new RequestTask(fragment.getActivity(), "userCards");
            GlobalConfig.currentTask.execute();
            GlobalConfig.currentTask.setCallback(new UserCardsCallback(this));
        }
    }

    YhkWithdrawClickListener(WalletFragment fragment) {
        this.fragment = fragment;
    }
}
