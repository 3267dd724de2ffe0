/*
 * Empties the edt_search field in the activity's searchBar when clicked; MainActivity attaches it
 * to that bar's x_btn.
 */
package com.solmelor.jfq.activity;

import android.view.View;
import android.widget.EditText;

import com.solmelor.jfq.R;

class ClearSearchListener implements View.OnClickListener {
    final MainActivity activity;

    ClearSearchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((EditText) activity.searchBar.findViewById(R.id.edt_search)).setText("");
    }
}
