/*
 * Switches IndexFragment to the full tab (index 0) when its tab header is tapped.
 */
package com.solmelor.jfq.callback;

import android.view.View;

class FullTabClickListener implements View.OnClickListener {
    final IndexFragment owner;

    FullTabClickListener(IndexFragment indexFragment) {
        this.owner = indexFragment;
    }

    @Override
    public void onClick(View view) {
        // Skips the restyle when tab 0 is already shown.
        if (owner.tabIndex != 0) {
            owner.tabIndex = 0;
            owner.updateTabs();
        }
    }
}
