package com.solmelor.jfq.account;

import android.view.View;
import android.widget.AdapterView;

class WalletListItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final WalletListFragment fragment;

    /**
     * Taps on a wallet record are accepted and do nothing.
     */
    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
    }

    WalletListItemClickListener(WalletListFragment walletlistfragment) {
        fragment = walletlistfragment;
    }
}
