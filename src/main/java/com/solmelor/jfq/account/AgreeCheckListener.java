package com.solmelor.jfq.account;

import android.widget.CompoundButton;

/**
 * 同意手动勾选框触发的事件
 * 
 */
class AgreeCheckListener implements CompoundButton.OnCheckedChangeListener {
	final LoginFragment fragment;

	AgreeCheckListener(LoginFragment paramLoginFragment) {
		this.fragment = paramLoginFragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton paramCompoundButton,
			boolean paramBoolean) {
		if ((this.fragment.mobileFilled > 0) && (this.fragment.codeFilled > 0)
				&& (paramBoolean)) {
			this.fragment.submitButton.setEnabled(true);
		} else {
			this.fragment.submitButton.setEnabled(false);
		}
	}
}
