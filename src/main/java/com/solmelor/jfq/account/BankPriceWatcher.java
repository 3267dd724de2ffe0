package com.solmelor.jfq.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the bank withdrawal's submit button only while an amount is typed and a card is chosen.
 */
class BankPriceWatcher implements TextWatcher {

    final WithdrawBankFragment fragment;

    BankPriceWatcher(WithdrawBankFragment fragment) {
        this.fragment = fragment;
    }

    public void afterTextChanged(Editable editable) {
        if(editable.toString().length() > 0 && !editable.toString().equals(".") && fragment.bankCard != null)
            fragment.submitButton.setEnabled(true);
        else
            fragment.submitButton.setEnabled(false);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
