/*
 * Empties the edt_search text field inside the action-bar view sbar, which SearchFragment inflated
 * and passed in.
 */
package com.solmelor.jfq.account;

import android.view.View;
import android.widget.EditText;

import com.solmelor.jfq.R;

class ClearTextListener implements View.OnClickListener {
    final SearchFragment fragment;
    private final View sbar;

    ClearTextListener(SearchFragment fragment, View sbar) {
        this.fragment = fragment;
        this.sbar = sbar;
    }

    @Override
    public void onClick(View v) {
        ((EditText) sbar.findViewById(R.id.edt_search)).setText("");
    }
}
