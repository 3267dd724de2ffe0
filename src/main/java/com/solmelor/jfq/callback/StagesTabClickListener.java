/*
 * Switches IndexFragment to the stages tab (index 1) when its header is tapped.
 */
package com.solmelor.jfq.callback;

import android.view.View;

class StagesTabClickListener implements View.OnClickListener {
    final IndexFragment owner;

    StagesTabClickListener(IndexFragment indexFragment) {
        this.owner = indexFragment;
    }

    @Override
    public void onClick(View view) {
        // Skips the restyle when the stages tab is already active.
        if (owner.tabIndex != 1) {
            owner.tabIndex = 1;
            owner.updateTabs();
        }
    }
}
