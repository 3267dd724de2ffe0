/*
 * Caches one row's child views, including the confirm button, button row and price label that
 * OrderAdapter toggles, and is kept as the row's tag for reuse.
 */
package com.solmelor.jfq.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class OrderViewHolder {
	TextView orderId;
	TextView time;
	TextView name;
	TextView status;
	TextView booth;
	TextView clerk;
	TextView price;
	TextView priceLabel;
	Button cancelButton;
	Button confirmButton;
	LinearLayout buttonLine;
	final OrderAdapter adapter;
	
	OrderViewHolder(OrderAdapter adapter) {
		this.adapter = adapter;
	}
}
