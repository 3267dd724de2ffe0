/*
 * Caches the title, time and price views of one notice row so rebinding skips view lookups.
 */
package com.solmelor.jfq.adapter;

import android.widget.TextView;

class NoticeViewHolder {

    final NoticeAdapter adapter;
    TextView priceView;
    TextView titleView;
    TextView timeView;

    NoticeViewHolder(NoticeAdapter adapter) {
        this.adapter = adapter;
    }
}
