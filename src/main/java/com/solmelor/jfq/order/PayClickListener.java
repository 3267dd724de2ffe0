/*
 * Opens the payment-way page for the orders checked in ConfirmedOrderFragment, sending them as
 * "data" with request code 1 to the parent fragment.
 */
package com.solmelor.jfq.order;

import android.os.Bundle;
import android.view.View;

import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.model.PageType;

class PayClickListener
implements View.OnClickListener {
    final ConfirmedOrderFragment fragment;

    PayClickListener(ConfirmedOrderFragment confirmedOrderFragment) {
        this.fragment = confirmedOrderFragment;
    }

    @Override
    public void onClick(View view) {
        // With nothing checked the tap does nothing.
        if (this.fragment.adapter.getSelectedItems().size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", this.fragment.adapter.getSelectedItems());
            PageNavigator.startSimpleBackForResult(this.fragment.getParentFragment(), 1, PageType.PAIDWAY, bundle);
        }
    }
}
