package com.solmelor.jfq.order;

import android.widget.CompoundButton;

/**
 * Keeps the adapter selection in step with the select-all box. Checked selects every row, and
 * unchecked clears them all.
 */
class CheckedChangeListener
implements CompoundButton.OnCheckedChangeListener {
    final RefundFragment fragment;

    CheckedChangeListener(RefundFragment refundFragment) {
        this.fragment = refundFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            this.fragment.adapter.selectAll();
            return;
        }
        this.fragment.adapter.clearSelection();
    }
}
