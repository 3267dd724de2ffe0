/*
 * Positive-button action of the dialog that WalletFragment shows when no safety password is set:
 * it opens the password page and then closes the dialog.
 */
package com.solmelor.jfq.account;

import android.content.DialogInterface;

import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.model.PageType;

class SafetyPasswordDialogListener implements android.content.DialogInterface.OnClickListener {

    final WalletFragment fragment;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PageNavigator.startSimpleBack(fragment.getActivity(), PageType.PASSWORD);
        dialog.dismiss();    
    }

    SafetyPasswordDialogListener(WalletFragment fragment) {
        this.fragment = fragment;
    }
}
