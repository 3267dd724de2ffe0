/*
 * Handles the first withdraw option in the wallet popup: it closes the popup and opens the
 * WITHDRAW page, with no request sent beforehand.
 */
package com.solmelor.jfq.account;

import android.view.View;

import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.model.PageType;

class WxWithdrawClickListener implements android.view.View.OnClickListener {

    final WalletFragment fragment;

    @Override
    public void onClick(View view) {
        // The popup is dismissed first so it does not stay over the wallet screen when the user
        // comes back.
        fragment.popupWindow.dismiss();
        PageNavigator.startSimpleBack(fragment.getActivity(), PageType.WITHDRAW);
    }

    WxWithdrawClickListener(WalletFragment fragment) {
        this.fragment = fragment;
    }
}
