/*
 * Tracks whether the login code field has text, in codeFilled. Login is enabled only when the
 * mobile number and the code are both typed and the agreement box is checked.
 */
package com.solmelor.jfq.account;

import android.text.Editable;
import android.text.TextWatcher;

class LoginCodeWatcher implements TextWatcher {
	final LoginFragment fragment;

	LoginCodeWatcher(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		if (editable.toString().length() > 0) {
			this.fragment.codeFilled = 1;
		} else {
			this.fragment.codeFilled = 0;
		}
		// agreeBox is read on each edit of this field. This watcher doesn't run when the box alone
		// is toggled.
		this.fragment.submitButton.setEnabled(this.fragment.mobileFilled > 0
				&& this.fragment.codeFilled > 0 && this.fragment.agreeBox.isChecked());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
