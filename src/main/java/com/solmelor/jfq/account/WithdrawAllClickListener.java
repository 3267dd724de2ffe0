/*
 * Fills the withdraw amount field with the full stored balance. The field's PriceWatcher then
 * enables submit for any non-empty value.
 */
package com.solmelor.jfq.account;

import android.view.View;

import com.solmelor.jfq.api.GlobalConfig;

class WithdrawAllClickListener implements android.view.View.OnClickListener {

    final WithdrawFragment fragment;

    @Override
    public void onClick(View view) {
        fragment.priceEdit.setText(GlobalConfig.userInfo.getBalance());
    }

    WithdrawAllClickListener(WithdrawFragment fragment) {
        this.fragment = fragment;
    }
}
