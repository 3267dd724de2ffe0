package com.solmelor.jfq.order;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the order's submit button only while a price is typed and the booth has a clerk.
 */
class PriceTextWatcher implements TextWatcher {

    final LaunchOrderFragment fragment;

    PriceTextWatcher(LaunchOrderFragment launchOrderFragment) {
        fragment = launchOrderFragment;
    }

    public void afterTextChanged(Editable editable) {
        if(editable.toString().length() > 0 && fragment.selectedClerk != -1)
            fragment.submitButton.setEnabled(true);
        else
            fragment.submitButton.setEnabled(false);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
