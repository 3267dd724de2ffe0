/*
 * Forwards a tap on the booth row of LaunchOrderFragment to its booth spinner, so tapping anywhere
 * on the row opens the booth choices.
 */
package com.solmelor.jfq.order;

import android.view.View;

class BoothClickListener
implements View.OnClickListener {
    final LaunchOrderFragment fragment;

    BoothClickListener(LaunchOrderFragment launchOrderFragment) {
        this.fragment = launchOrderFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.boothSpinner.performClick();
    }
}
