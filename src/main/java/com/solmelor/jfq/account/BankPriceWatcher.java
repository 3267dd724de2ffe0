package com.solmelor.jfq.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the bank withdrawal's submit button only while an amount is typed and a card is chosen.
 */
class BankPriceWatcher implements TextWatcher {

    final WithdrawBankFragment fragment;

    BankPriceWatcher(WithdrawBankFragment withdrawbankfragment) {
        fragment = withdrawbankfragment;
    }

    public void afterTextChanged(Editable editable) {
        if(editable.toString().length() > 0 && !editable.toString().equals(".") && fragment.bankCard != null)
            fragment.submitButton.setEnabled(true);
        else
            fragment.submitButton.setEnabled(false);
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
