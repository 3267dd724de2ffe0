/*
 * On a click, sends a Message to the OrderAdapter's handler. The bind-time action code goes in
 * what, and the order now at the stored position goes in obj.
 */
package com.solmelor.jfq.adapter;

import android.os.Message;
import android.view.View;

/**
 * 所有状态订单单击事件
 */
class OrderClickListener implements View.OnClickListener {
	private int position;
	private int action;
	final OrderAdapter adapter;
	
	public OrderClickListener (OrderAdapter adapter, int action, int position){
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
