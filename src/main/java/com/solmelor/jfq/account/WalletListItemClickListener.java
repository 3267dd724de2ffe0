/*
 * Row-tap listener for WalletListFragment's list; onItemClick has an empty body, so tapping a
 * record has no effect.
 */
package com.solmelor.jfq.account;

import android.view.View;
import android.widget.AdapterView;

class WalletListItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final WalletListFragment fragment;

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
    }

    WalletListItemClickListener(WalletListFragment fragment) {
        this.fragment = fragment;
    }
}
