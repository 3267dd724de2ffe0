/*
 * Opens the add-card page when the withdraw form has no card yet, or the card list when it has
 * one, both for a result.
 */
package com.solmelor.jfq.account;

import android.os.Bundle;
import android.view.View;

import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.model.PageType;

class BankCardClickListener implements android.view.View.OnClickListener {

    final WithdrawBankFragment fragment; 

    @Override
    public void onClick(View view) {
        // Request code 1 or 2 tells WithdrawBankFragment.onActivityResult which of the two pages
        // replied.
        if(fragment.bankCard == null){
            Bundle bundle = new Bundle();
            PageNavigator.startSimpleBackForResult(fragment, 1, PageType.ADDBANK, bundle);
        } else{
            Bundle bundle = new Bundle();
            PageNavigator.startSimpleBackForResult(fragment, 2, PageType.BANKLIST, bundle);
        }
    }

    BankCardClickListener(WithdrawBankFragment fragment) {
        this.fragment = fragment;
    }
}
