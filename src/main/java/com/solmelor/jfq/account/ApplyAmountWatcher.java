/*
 * Records whether the loan application's amount field has any text, as 1 or 0 in amountFilled,
 * then asks the fragment to recompute its submit button.
 */
package com.solmelor.jfq.account;

import android.text.Editable;
import android.text.TextWatcher;

class ApplyAmountWatcher implements TextWatcher {
	final ApplyLoansFragment fragment;

	ApplyAmountWatcher(ApplyLoansFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Only emptiness is tested, so text such as "." still sets the flag to 1.
		if (editable.toString().length() > 0) {
			this.fragment.amountFilled = 1;
		} else {
			this.fragment.amountFilled = 0;
		}
		// Comes after the flag update, so updateSubmitState reads the current state.
		this.fragment.updateSubmitState();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
