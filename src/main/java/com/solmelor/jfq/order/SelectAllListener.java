/*
 * Mirrors the select-all box onto the adapter of ConfirmedOrderFragment: checking it calls
 * selectAll and unchecking it calls clearSelection.
 */
package com.solmelor.jfq.order;

import android.widget.CompoundButton;

class SelectAllListener
implements CompoundButton.OnCheckedChangeListener {
    final ConfirmedOrderFragment fragment;

    SelectAllListener(ConfirmedOrderFragment confirmedOrderFragment) {
        this.fragment = confirmedOrderFragment;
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
