package com.solmelor.jfq.account;

import android.view.View;

class ShowPopupClickListener implements android.view.View.OnClickListener {
    private final View anchor;
    final WalletFragment fragment;

    @Override
    public void onClick(View view) {
        // 17 is Gravity.CENTER. The anchor only supplies the window token.
        fragment.popupWindow.showAtLocation(anchor, 17, 0, 0);
    }

    ShowPopupClickListener(WalletFragment walletfragment, View view) {
        fragment = walletfragment;
        anchor = view;
    }
}
