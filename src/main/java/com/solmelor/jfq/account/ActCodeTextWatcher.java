package com.solmelor.jfq.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps codeFilled up to date and enables submit once both the number and the code
 * are typed.
 */
class ActCodeTextWatcher implements TextWatcher {
    final MobileBindFragment owner;

    ActCodeTextWatcher(MobileBindFragment fragment) {
        owner = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if(editable.toString().length() > 0)
            owner.codeFilled = 1;
        else
            owner.codeFilled = 0;
        owner.submitButton.setEnabled(owner.mobileFilled > 0 && owner.codeFilled > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
