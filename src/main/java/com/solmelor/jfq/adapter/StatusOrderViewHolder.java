/*
 * Caches one row's child views, found once at inflation and kept as the row's tag, so recycled
 * rows skip findViewById.
 */
package com.solmelor.jfq.adapter;

import android.widget.Button;
import android.widget.TextView;

class StatusOrderViewHolder {
	TextView orderId;
	TextView time;
	TextView name;
	TextView status;
	TextView booth;
	TextView clerk;
	TextView price;
	Button cancelButton;
	final StatusOrderAdapter adapter;
	
	StatusOrderViewHolder(StatusOrderAdapter adapter) {
		this.adapter = adapter;
	}
}
