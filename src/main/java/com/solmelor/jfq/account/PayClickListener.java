package com.solmelor.jfq.account;

import android.view.View;

class PayClickListener implements View.OnClickListener {
    final PayWayFragment fragment;

    PayClickListener(PayWayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (this.fragment.payWay) {
            case 0:
                this.fragment.submitWxPay();
                break;
            case 1:
                this.fragment.submitUnionPay();
                break;
            case 2:
                this.fragment.confirmOffline();
        }

    }
}
