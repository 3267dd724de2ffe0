/*
 * Closes the hosting activity when clicked; WxBindFragment puts it on its detial button to leave
 * without binding.
 */
package com.solmelor.jfq.account;

import android.view.View;

class CloseListener implements View.OnClickListener {
    final WxBindFragment owner;

    @Override
    public void onClick(View v) {
        owner.getActivity().finish();
    }

    CloseListener(final WxBindFragment fragment) {
        owner = fragment;
    }
}
