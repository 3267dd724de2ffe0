/*
 * Caches the child views of one inflated row so getView can rebind a recycled row without calling
 * findViewById again; the row keeps it as its tag.
 */
package com.solmelor.jfq.adapter;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

class CheckableOrderViewHolder {
	TextView orderId;
	TextView time;
	TextView name;
	TextView status;
	TextView booth;
	TextView clerk;
	TextView price;
	CheckBox checkBox;
	Button cancelButton;
	final CheckableOrderAdapter adapter;
	
	CheckableOrderViewHolder(CheckableOrderAdapter adapter) {
		this.adapter = adapter;
	}
}
