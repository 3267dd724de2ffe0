/*
 * Keeps one row's child views, both buttons included, found once at inflation and stored as the
 * row's tag for rebinding.
 */
package com.solmelor.jfq.adapter;

import android.widget.Button;
import android.widget.TextView;

class ReceiveOrderViewHolder {
	TextView orderId;
	TextView time;
	TextView name;
	TextView status;
	TextView booth;
	TextView clerk;
	TextView price;
	Button cancelButton;
	Button confirmButton;
	final ReceiveOrderAdapter adapter;
	
	ReceiveOrderViewHolder(ReceiveOrderAdapter adapter) {
		this.adapter = adapter;
	}
}
