/*
 * Opens column 0 of naviUrls for the active tab when the first menu item is tapped, using row 1 on
 * the stages tab and row 0 otherwise.
 */
package com.solmelor.jfq.callback;

import android.view.View;

class NaviClickListener implements View.OnClickListener {
    final IndexFragment owner;

    NaviClickListener(IndexFragment indexFragment) {
        this.owner = indexFragment;
    }

    @Override
    public void onClick(View view) {
        if (owner.tabIndex == 1) {
            owner.openBrowser(owner.naviUrls[1][0]);
        } else {
            owner.openBrowser(owner.naviUrls[0][0]);
        }
    }
}
