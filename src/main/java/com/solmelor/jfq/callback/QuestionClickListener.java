/*
 * Opens the question page for the active tab from naviUrls column 2, using row 1 on the stages tab
 * and row 0 for any other tabIndex.
 */
package com.solmelor.jfq.callback;

import android.view.View;

class QuestionClickListener implements View.OnClickListener {
    final IndexFragment owner;

    QuestionClickListener(IndexFragment indexFragment) {
        this.owner = indexFragment;
    }

    @Override
    public void onClick(View view) {
        if (owner.tabIndex == 1) {
            owner.openBrowser(owner.naviUrls[1][2]);
        } else {
            owner.openBrowser(owner.naviUrls[0][2]);
        }
    }
}
