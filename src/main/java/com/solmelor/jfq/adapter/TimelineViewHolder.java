/*
 * Holds the name, time, icon and connecting-line views of one timeline row so rebinding skips view
 * lookups.
 */
package com.solmelor.jfq.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class TimelineViewHolder {

    final TimelineAdapter adapter;
    TextView titleView;
    TextView timeView;
    ImageView iconView;
    LinearLayout lineView;

    TimelineViewHolder(TimelineAdapter adapter) {
        this.adapter = adapter;
    }
}
