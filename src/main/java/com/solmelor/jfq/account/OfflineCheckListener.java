/*
 * Keeps the offline box exclusive with the other two payment boxes and records WAY_OFFLINE as the
 * chosen way on PayWayFragment.
 */
package com.solmelor.jfq.account;

import android.widget.CompoundButton;

class OfflineCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PayWayFragment fragment;

    OfflineCheckListener(PayWayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Unchecking does nothing, so payWay keeps its last value until another box is checked.
        if (isChecked) {
            this.fragment.wxCheck.setChecked(false);
            this.fragment.unionCheck.setChecked(false);
            this.fragment.payWay = PayWayFragment.WAY_OFFLINE;
        }

    }
}
