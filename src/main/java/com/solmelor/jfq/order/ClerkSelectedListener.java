/*
 * Keeps LaunchOrderFragment.selectedClerk equal to the clerk spinner's position, which
 * SubmitClickListener later uses as an index into clerks.
 */
package com.solmelor.jfq.order;

import android.view.View;
import android.widget.AdapterView;

class ClerkSelectedListener
implements AdapterView.OnItemSelectedListener {
    final LaunchOrderFragment fragment;

    ClerkSelectedListener(LaunchOrderFragment launchOrderFragment) {
        this.fragment = launchOrderFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        this.fragment.selectedClerk = position;
    }

    /**
     * With nothing selected, the last stored index is left in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
