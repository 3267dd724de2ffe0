/*
 * Positive-button handler of the unset-password prompt on the user info page: it opens the
 * password page and then dismisses the dialog.
 */
package com.solmelor.jfq.account;

import android.content.DialogInterface;

import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.model.PageType;

class SetPasswordDialogListener implements DialogInterface.OnClickListener {

    final UserInfoFragment fragment;

    SetPasswordDialogListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PageNavigator.startSimpleBack(fragment.getActivity(), PageType.PASSWORD);
        dialog.dismiss();
    }
}
