/*
 * Requests the wallet records when WalletFragment's detail button is tapped, and shows loading
 * until WalletListCallback receives the reply.
 */
package com.solmelor.jfq.account;

import android.view.View;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.RequestTask;

class WalletListClickListener implements android.view.View.OnClickListener {

    final WalletFragment fragment;

    @Override
    public void onClick(View view) {
        fragment.showLoading();
        GlobalConfig.currentTask = new RequestTask(fragment.getActivity(), "get_wallet_list");
        // The request is executed with no parameters.
        GlobalConfig.currentTask.execute();
        GlobalConfig.currentTask.setCallback(new WalletListCallback(this));
    }

    WalletListClickListener(WalletFragment fragment) {
        this.fragment = fragment;
    }
}
