/*
 * Checking the union box clears the WX and offline boxes and sets payWay to WAY_UNION; unchecking
 * it changes nothing.
 */
package com.solmelor.jfq.account;

import android.widget.CompoundButton;

class UnionCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PayWayFragment fragment;

    UnionCheckListener(PayWayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            // Clearing the other boxes fires their listeners with isChecked false, and those
            // listeners then do nothing.
            this.fragment.wxCheck.setChecked(false);
            this.fragment.offlineCheck.setChecked(false);
            this.fragment.payWay = PayWayFragment.WAY_UNION;
        }

    }
}
