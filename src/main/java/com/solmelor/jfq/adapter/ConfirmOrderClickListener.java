/*
 * Forwards a click to the adapter's handler as a Message. what is the action code fixed at bind
 * time, and obj is the order at the stored position, read when the click occurs.
 */
package com.solmelor.jfq.adapter;

import android.os.Message;
import android.view.View;

/**
 * 所有状态订单单击事件
 */
class ConfirmOrderClickListener implements View.OnClickListener {
	private int position;
	private int action;
	final ConfirmOrderAdapter adapter;
	
	public ConfirmOrderClickListener (ConfirmOrderAdapter adapter, int action, int position){
		this.adapter = adapter;
		this.action = action;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Message message = new Message();
		message.what = action;
		message.obj = adapter.items.get(position);
		adapter.handler.sendMessage(message);
	}
}
