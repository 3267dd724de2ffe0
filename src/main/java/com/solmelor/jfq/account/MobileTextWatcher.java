package com.solmelor.jfq.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps mobileFilled up to date and enables submit once both the number and the code
 * are typed.
 */
class MobileTextWatcher implements TextWatcher {
    final MobileBindFragment owner;

    MobileTextWatcher(MobileBindFragment fragment) {
        owner = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if(editable.toString().length() > 0)
            owner.mobileFilled = 1;
        else
            owner.mobileFilled = 0;
        owner.submitButton.setEnabled(owner.mobileFilled > 0 && owner.codeFilled > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
