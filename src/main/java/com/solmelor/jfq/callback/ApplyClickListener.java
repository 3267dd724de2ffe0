/*
 * Handles taps on the second home menu item of IndexFragment, opening a native login or loan page
 * or a browser page depending on the active tab.
 */
package com.solmelor.jfq.callback;

import android.view.View;

import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.model.PageType;

class ApplyClickListener implements View.OnClickListener {
    final IndexFragment owner;

    ApplyClickListener(IndexFragment indexFragment) {
        this.owner = indexFragment;
    }

    @Override
    public void onClick(View view) {
        // On the stages tab no URL is read, and the login state alone picks the loan application
        // page or the login page.
        if (owner.tabIndex == 1) {
            if (PageNavigator.isLoggedIn()) {
                PageNavigator.startSimpleBack(owner.getActivity(), PageType.APPLYLOANS);
            } else {
                PageNavigator.startSimpleBack(owner.getActivity(), PageType.LOGIN);
            }
        } else {
            owner.openBrowser(owner.naviUrls[0][1]);
        }
    }
}
