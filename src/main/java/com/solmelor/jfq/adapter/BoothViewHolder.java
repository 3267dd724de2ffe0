/*
 * Caches the views of one booth_item row, including the phone icon, so getView can rebind a
 * recycled row without looking its views up again.
 */
package com.solmelor.jfq.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class BoothViewHolder {

    final BoothAdapter adapter;
    LinearLayout itemLayout;
    LinearLayout parentLayout;
    ImageView phoneIcon;

    TextView nameView;
    TextView clerkView;
    TextView phoneView;
    TextView addrView;

    BoothViewHolder(BoothAdapter adapter) {
        this.adapter = adapter;
    }
}
