/*
 * Writes each checked change of one row's checkbox into the adapter's checkedStates, under the
 * position captured at bind time, which is the map getSelectedItems reads later.
 */
package com.solmelor.jfq.adapter;

import android.widget.CompoundButton;

/**
 * 订单勾选状态变化事件
 */
class OrderCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	private final int position;
	final CheckableOrderAdapter adapter;
	
	OrderCheckChangeListener(CheckableOrderAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		adapter.checkedStates.put(position, isChecked);
	}
}
