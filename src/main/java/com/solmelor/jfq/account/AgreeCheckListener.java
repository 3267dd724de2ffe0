/*
 * Enables the login fragment's submit button only while the agreement box is checked and both the
 * fragment's mobileFilled and codeFilled counters are positive, and disables it otherwise; it
 * reads those fields directly from the fragment.
 */
package com.solmelor.jfq.account;

import android.widget.CompoundButton;

/**
 * 同意手动勾选框触发的事件
 * 
 */
class AgreeCheckListener implements CompoundButton.OnCheckedChangeListener {
	final LoginFragment fragment;

	AgreeCheckListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if ((this.fragment.mobileFilled > 0) && (this.fragment.codeFilled > 0)
				&& (isChecked)) {
			this.fragment.submitButton.setEnabled(true);
		} else {
			this.fragment.submitButton.setEnabled(false);
		}
	}
}
