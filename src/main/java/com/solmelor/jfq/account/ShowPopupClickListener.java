/*
 * Shows WalletFragment's withdraw popup centered on screen when the submit button is tapped.
 */
package com.solmelor.jfq.account;

import android.view.Gravity;
import android.view.View;

class ShowPopupClickListener implements android.view.View.OnClickListener {
    /**
     * The fragment's root view, passed in by WalletFragment.initViews.
     */
    private final View anchor;
    final WalletFragment fragment;

    @Override
    public void onClick(View view) {
        // The anchor only supplies the window token.
        fragment.popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    ShowPopupClickListener(WalletFragment fragment, View anchor) {
        this.fragment = fragment;
        this.anchor = anchor;
    }
}
