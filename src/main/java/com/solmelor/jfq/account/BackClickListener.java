/*
 * Click handler that closes the activity hosting the given SearchFragment by calling finish on it.
 */
package com.solmelor.jfq.account;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    BackClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }

}
