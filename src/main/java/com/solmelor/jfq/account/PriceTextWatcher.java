package com.solmelor.jfq.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.solmelor.jfq.R;

/**
 * A changed refund amount voids the computed actual amount: the button goes back to computing it.
 */
class PriceTextWatcher implements TextWatcher {

    final RefundFragment fragment;

    PriceTextWatcher(RefundFragment fragment) {
        this.fragment = fragment;
    }

    public void afterTextChanged(Editable editable) {
        if(fragment.refundRequested) {
            fragment.refundRequested = false;
            fragment.refundButton.setText(R.string.goods_refund_compute);
            fragment.realPriceView.setText("");
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
