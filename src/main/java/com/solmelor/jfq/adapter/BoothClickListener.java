/*
 * Handles a tap on one booth row: it stores the row as the adapter's selection, enables the
 * adapter's button and invalidates the list so every row redraws with the new highlight.
 */
package com.solmelor.jfq.adapter;

import android.view.View;

class BoothClickListener implements View.OnClickListener {

    final BoothAdapter adapter;
    private final int position;


    BoothClickListener(BoothAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        adapter.button.setEnabled(true);
        adapter.notifyDataSetInvalidated();
    }


}
