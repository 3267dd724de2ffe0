/*
 * Fills the withdrawal amount field with the user's whole balance as held in
 * GlobalConfig.userInfo, so everything can be withdrawn in one tap.
 */
package com.solmelor.jfq.account;

import android.view.View;

import com.solmelor.jfq.api.GlobalConfig;

class BalanceFillListener implements View.OnClickListener {
    final WithdrawBankFragment owner;

    @Override
    public void onClick(View v) {
        owner.priceEdit.setText(GlobalConfig.userInfo.getBalance());
    }

    BalanceFillListener(final WithdrawBankFragment fragment) {
        owner = fragment;
    }
}
