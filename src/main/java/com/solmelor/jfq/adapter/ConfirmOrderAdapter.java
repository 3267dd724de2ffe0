/*
 * Binds OrderInfo rows into the order row layout with a fixed "待确认" status. Child views are looked
 * up once per inflated row into a ConfirmOrderViewHolder kept as the view's tag. Every bind
 * refills the texts and replaces the click listeners, which forward the order at that position to
 * the handler.
 */
package com.solmelor.jfq.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.api.MoneyUtil;
import com.solmelor.jfq.model.OrderInfo;

import java.util.ArrayList;

public class ConfirmOrderAdapter extends BaseAdapter{
	private Context context;
	ArrayList items;
	Handler handler;
	
	public ConfirmOrderAdapter(ArrayList items, Handler handler, Context context) {
		super();
		this.items = items;
		this.context = context;
		this.handler = handler;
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
		ConfirmOrderViewHolder holder;
		
		if(null==convertView) {
			holder = new ConfirmOrderViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.order_unconfirmed_item, null);
			holder.orderId = (TextView)convertView.findViewById(R.id.order_id);
			holder.time = (TextView)convertView.findViewById(R.id.time);
			holder.name = (TextView)convertView.findViewById(R.id.name);
			holder.status = (TextView)convertView.findViewById(R.id.status);
			holder.booth = (TextView)convertView.findViewById(R.id.booth);
			holder.clerk = (TextView)convertView.findViewById(R.id.clerk);
			holder.price = (TextView)convertView.findViewById(R.id.price);
			holder.cancelButton	= (Button)convertView.findViewById(R.id.cancel_btn);
			// The tag lets the else branch fetch these views again from a recycled row.
			convertView.setTag(holder);
		}else{
			holder = (ConfirmOrderViewHolder) convertView.getTag();
		}
		
		holder.orderId.setText("订单号" + ((OrderInfo) items.get(position)).getOrderId());
		holder.time.setText(((OrderInfo)items.get(position)).getTime());
		holder.name.setText(((OrderInfo)items.get(position)).getGoodsName());
		holder.status.setText("待确认");
		holder.booth.setText("门店："+((OrderInfo)items.get(position)).getBoothName());
		holder.clerk.setText("服务员："+((OrderInfo)items.get(position)).getClerkName());
		// Double.valueOf parses the price string, so a non-numeric value throws
		// NumberFormatException; otherwise MoneyUtil.divide gets the parsed number and 100.0, so
		// "1250" arrives as 1250.0 and 100.0.
		holder.price.setText("￥"+MoneyUtil.divide(Double.valueOf(((OrderInfo) items.get(position)).getPrice()), 100.0));
		
		// what 0 comes from the cancel button and 4 from a tap on the row itself.
		holder.cancelButton.setOnClickListener(new ConfirmOrderClickListener(this, 0, position));
		convertView.setOnClickListener(new ConfirmOrderClickListener(this, 4, position));
		return convertView;
	}

}
