/*
 * Sends the pay button press to whichever fragment submit method matches payWay, the value set by
 * the check listeners.
 */
package com.solmelor.jfq.account;

import android.view.View;

class PayClickListener implements View.OnClickListener {
    final PayWayFragment fragment;

    PayClickListener(PayWayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // payWay is -1 until PayWayFragment.initViews sets WAY_WX. Any value outside the three
        // constants makes the press do nothing.
        switch (this.fragment.payWay) {
            case PayWayFragment.WAY_WX:
                this.fragment.submitWxPay();
                break;
            case PayWayFragment.WAY_UNION:
                this.fragment.submitUnionPay();
                break;
            case PayWayFragment.WAY_OFFLINE:
                this.fragment.confirmOffline();
        }

    }
}
