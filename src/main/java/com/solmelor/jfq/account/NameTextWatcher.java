/*
 * Enables the invite-name submit button while the name field isn't empty.
 */
package com.solmelor.jfq.account;

import android.text.Editable;
import android.text.TextWatcher;

class NameTextWatcher implements TextWatcher {
	final NameInviteFragment owner;

	NameTextWatcher(NameInviteFragment fragment) {
		owner = fragment;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Recomputed from length alone on each edit, so deleting the last character disables it
		// again.
		owner.submitButton.setEnabled(editable.toString().length() > 0);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
