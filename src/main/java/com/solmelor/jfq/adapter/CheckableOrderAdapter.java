/*
 * Binds a list of OrderInfo rows into the order row layout, puts a checkbox on each row, and keeps
 * each row's checked flag in a map keyed by position. The constructor adds one false entry for
 * each index of the list it receives. selectAll and clearSelection rewrite every entry and trigger
 * a rebind, and getSelectedItems collects the orders whose entry is true. Checkbox changes flow
 * back into the map through OrderCheckChangeListener, while taps on the row or its cancel button
 * reach the handler through CheckableOrderClickListener.
 */
package com.solmelor.jfq.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.api.MoneyUtil;
import com.solmelor.jfq.model.OrderInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CheckableOrderAdapter extends BaseAdapter{
	private Context context;
	ArrayList items;
	Handler handler;
	/**
	 * Keyed by list position, not by order, and getView reads the entry for each position it
	 * binds, so the map needs a key for each index of items.
	 */
	Map<Integer, Boolean> checkedStates;
	
	public CheckableOrderAdapter(ArrayList items, Handler handler, Context context) {
		super();
		this.items = items;
		this.context = context;
		this.handler = handler;
		this.checkedStates = new HashMap<Integer, Boolean>();
		for (int i = 0; i < items.size(); i++) {
			checkedStates.put(i, false);
		}
	}
	
	public void selectAll() {
		for (int i = 0; i < items.size(); i++) {
			checkedStates.put(i, true);
		}
		// notifyDataSetChanged makes the list call getView again, so the visible checkboxes pick
		// up the new flags.
		notifyDataSetChanged();
	}
	
	public ArrayList getSelectedItems() {
		ArrayList selected = new ArrayList();
		// The result follows the map's key iteration order and holds the same OrderInfo references
		// that the list holds.
		for (int position : checkedStates.keySet()) {
			if (checkedStates.get(position)) selected.add((OrderInfo)items.get(position));
		}
		return selected;
	}
	
	public void clearSelection() {
		for (int i = 0; i < items.size(); i++) {
			checkedStates.put(i, false);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckableOrderViewHolder holder;
		
		if(null==convertView) {
			holder = new CheckableOrderViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.order_unconfirmed_item, null);
			holder.orderId = (TextView)convertView.findViewById(R.id.order_id);
			holder.time = (TextView)convertView.findViewById(R.id.time);
			holder.name = (TextView)convertView.findViewById(R.id.name);
			holder.status = (TextView)convertView.findViewById(R.id.status);
			holder.booth = (TextView)convertView.findViewById(R.id.booth);
			holder.clerk = (TextView)convertView.findViewById(R.id.clerk);
			holder.price = (TextView)convertView.findViewById(R.id.price);
			holder.checkBox = (CheckBox)convertView.findViewById(R.id.radio);
			holder.cancelButton	= (Button)convertView.findViewById(R.id.cancel_btn);
			// Shown once, when the row is inflated; the other order adapters inflate the same
			// layout without touching this checkbox.
			holder.checkBox.setVisibility(View.VISIBLE);
			convertView.setTag(holder);
		}else{
			holder = (CheckableOrderViewHolder) convertView.getTag();
		}
		
		holder.orderId.setText("订单号" + ((OrderInfo) items.get(position)).getOrderId());
		holder.time.setText(((OrderInfo)items.get(position)).getTime());
		holder.name.setText(((OrderInfo)items.get(position)).getGoodsName());
		holder.status.setText("待支付");
		holder.booth.setText("门店："+((OrderInfo)items.get(position)).getBoothName());
		holder.clerk.setText("服务员："+((OrderInfo)items.get(position)).getClerkName());
		holder.price.setText("￥"+MoneyUtil.divide(Double.valueOf(((OrderInfo) items.get(position)).getPrice()), 100.0));
		
		// Cancel taps reach the handler with what 0 and row taps with what 4; each bind replaces
		// the listener, so a recycled row reports its current position.
		holder.cancelButton.setOnClickListener(new CheckableOrderClickListener(this, 0, position));
		// 复用的视图上仍挂着旧位置的监听器，先移除，避免setChecked改写旧位置的勾选状态
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(checkedStates.get(position));
		
		// Attached only after setChecked, so the map changes on later user taps on this row and
		// not during the bind itself.
		holder.checkBox.setOnCheckedChangeListener(new OrderCheckChangeListener(this, position));
		convertView.setOnClickListener(new CheckableOrderClickListener(this, 4, position));
		return convertView;
	}

}
