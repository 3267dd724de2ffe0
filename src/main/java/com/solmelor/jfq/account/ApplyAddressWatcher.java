/*
 * Records whether the loan application's address field has any text, as 1 or 0 in addressFilled,
 * then asks the fragment to recompute its submit button.
 */
package com.solmelor.jfq.account;

import android.text.Editable;
import android.text.TextWatcher;

class ApplyAddressWatcher implements TextWatcher {
	final ApplyLoansFragment fragment;

	ApplyAddressWatcher(ApplyLoansFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Any character counts, even a space. Clearing the field drops the flag back to 0.
		if (editable.toString().length() > 0) {
			this.fragment.addressFilled = 1;
		} else {
			this.fragment.addressFilled = 0;
		}
		// Called after the flag is set, so the recompute sees the new value.
		this.fragment.updateSubmitState();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
