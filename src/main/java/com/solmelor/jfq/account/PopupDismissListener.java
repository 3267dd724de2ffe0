/*
 * Closes the wallet's withdraw popup when its root view is tapped; taps on the popup's buttons go
 * to their own listeners.
 */
package com.solmelor.jfq.account;

import android.view.View;

class PopupDismissListener implements android.view.View.OnClickListener {

    final WalletFragment fragment;

    @Override
    public void onClick(View view) {
        fragment.popupWindow.dismiss();
    }

    PopupDismissListener(WalletFragment fragment) {
        this.fragment = fragment;
    }
}
