/*
 * Handles taps on IndexFragment's center image, opening a native login or loan page or a browser
 * page depending on the active tab.
 */
package com.solmelor.jfq.callback;

import android.view.View;

import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.model.PageType;

class CenterClickListener implements View.OnClickListener {
    final IndexFragment owner;

    CenterClickListener(IndexFragment indexFragment) {
        this.owner = indexFragment;
    }

    @Override
    public void onClick(View view) {
        if (owner.tabIndex == 1) {
            if (PageNavigator.isLoggedIn()) {
                PageNavigator.startSimpleBack(owner.getActivity(), PageType.APPLYLOANS);
            } else {
                PageNavigator.startSimpleBack(owner.getActivity(), PageType.LOGIN);
            }
        } else {
            // On the full tab the center image opens the same row 0, column 0 URL as the first
            // menu item.
            owner.openBrowser(owner.naviUrls[0][0]);
        }
    }
}
