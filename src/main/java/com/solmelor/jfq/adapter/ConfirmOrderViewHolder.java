/*
 * Holds the row's child views, found once at inflation, and is kept as the view's tag so recycled
 * rows can be rebound directly.
 */
package com.solmelor.jfq.adapter;

import android.widget.Button;
import android.widget.TextView;

class ConfirmOrderViewHolder {
	TextView orderId;
	TextView time;
	TextView name;
	TextView status;
	TextView booth;
	TextView clerk;
	TextView price;
	Button cancelButton;
	final ConfirmOrderAdapter adapter;
	
	ConfirmOrderViewHolder(ConfirmOrderAdapter adapter) {
		this.adapter = adapter;
	}
}
