/*
 * Forwards a tap on the clerk row of LaunchOrderFragment to its clerk spinner, so the whole row
 * opens the clerk choices.
 */
package com.solmelor.jfq.order;

import android.view.View;

class ClerkClickListener
implements View.OnClickListener {
    final LaunchOrderFragment fragment;

    ClerkClickListener(LaunchOrderFragment launchOrderFragment) {
        this.fragment = launchOrderFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.clerkSpinner.performClick();
    }
}
