/*
 * Checking the WX box clears the offline and union boxes and records WAY_WX in payWay, which
 * PayClickListener reads on the next press.
 */
package com.solmelor.jfq.account;

import android.widget.CompoundButton;

class WxCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PayWayFragment fragment;

    WxCheckListener(PayWayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            this.fragment.offlineCheck.setChecked(false);
            this.fragment.unionCheck.setChecked(false);
            this.fragment.payWay = PayWayFragment.WAY_WX;
        }

    }
}
