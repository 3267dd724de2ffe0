/*
 * Positive-button handler of the clear-cache dialog: it starts the cache clear through
 * PageNavigator, sets the settings page label to 0KB, and then closes the dialog.
 */
package com.solmelor.jfq.account;

import android.content.DialogInterface;

import com.solmelor.jfq.api.PageNavigator;

class CleanCacheConfirmListener implements DialogInterface.OnClickListener {

    final SettingsFragment fragment;

    CleanCacheConfirmListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PageNavigator.startCacheClear(fragment.getActivity());
        fragment.cacheSizeText.setText("0KB");
        dialog.dismiss();
    }
}
