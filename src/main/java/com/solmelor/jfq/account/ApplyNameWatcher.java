/*
 * Records whether the loan application's name field has any text, as 1 or 0 in nameFilled, then
 * asks the fragment to recompute its submit button.
 */
package com.solmelor.jfq.account;

import android.text.Editable;
import android.text.TextWatcher;

class ApplyNameWatcher implements TextWatcher {
	final ApplyLoansFragment fragment;

	ApplyNameWatcher(ApplyLoansFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Any text, even whitespace, counts as filled. An empty field resets the flag to 0.
		if (editable.toString().length() > 0) {
			this.fragment.nameFilled = 1;
		} else {
			this.fragment.nameFilled = 0;
		}
		// Comes after the flag update, so the recompute includes this field.
		this.fragment.updateSubmitState();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
