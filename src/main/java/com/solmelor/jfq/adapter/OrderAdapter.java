/*
 * Binds refund-related OrderInfo rows into the order row layout. Each order's status code and
 * refund status choose the status text, price label, amount and button visibility. A status code
 * of "90" shows the order price under "金额：". Any other code shows the actual refund amount under
 * "实际退款：" and branches on the status string. Both buttons and the row send the order at that
 * position to the handler through OrderClickListener: the cancel button with what 1, the confirm
 * button with what 0 and the row with what 4.
 */
package com.solmelor.jfq.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.api.MoneyUtil;
import com.solmelor.jfq.model.OrderInfo;

import java.util.ArrayList;

public class OrderAdapter extends BaseAdapter{
	private Context context;
	ArrayList items;
	Handler handler;
	
	public OrderAdapter(ArrayList items, Handler handler, Context context) {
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
		OrderViewHolder holder;
		
		if(null==convertView) {
			holder = new OrderViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.order_unconfirmed_item, null);
			holder.orderId = (TextView)convertView.findViewById(R.id.order_id);
			holder.time = (TextView)convertView.findViewById(R.id.time);
			holder.name = (TextView)convertView.findViewById(R.id.name);
			holder.status = (TextView)convertView.findViewById(R.id.status);
			holder.booth = (TextView)convertView.findViewById(R.id.booth);
			holder.clerk = (TextView)convertView.findViewById(R.id.clerk);
			holder.price = (TextView)convertView.findViewById(R.id.price);
			holder.cancelButton	= (Button)convertView.findViewById(R.id.cancel_btn);
			holder.confirmButton = (Button)convertView.findViewById(R.id.confirmed_btn);
			holder.buttonLine = (LinearLayout)convertView.findViewById(R.id.button_line);
			holder.priceLabel = (TextView)convertView.findViewById(R.id.price_txt);
			convertView.setTag(holder);
		}else{
			holder = (OrderViewHolder) convertView.getTag();
		}
		
		holder.orderId.setText("订单号" + ((OrderInfo) items.get(position)).getOrderId());
		holder.time.setText(((OrderInfo)items.get(position)).getTime());
		holder.name.setText(((OrderInfo)items.get(position)).getGoodsName());		
		holder.booth.setText("门店："+((OrderInfo)items.get(position)).getBoothName());
		holder.clerk.setText("服务员："+((OrderInfo)items.get(position)).getClerkName());
		
		//显示退款申请
		holder.cancelButton.setText("取消退款");
		// Both labels are rewritten on each bind, before the branches below decide whether the
		// buttons are shown.
		holder.confirmButton.setText("再次申请退款");
		// An order with status code "90" takes this branch whatever its refund status is, and both
		// buttons and their row are hidden.
		if(((OrderInfo) items.get(position)).getStatusCode().equals("90")) {
			//已取消
			holder.status.setText("已取消");
			holder.cancelButton.setVisibility(View.GONE);
			holder.confirmButton.setVisibility(View.GONE);
			holder.buttonLine.setVisibility(View.GONE);
			holder.priceLabel.setText("金额：");
			// Double.valueOf parses the order price, so "1250" reaches MoneyUtil.divide as 1250.0
			// with 100.0; a non-numeric string throws NumberFormatException.
			holder.price.setText("￥"+MoneyUtil.divide(Double.valueOf(((OrderInfo) items.get(position)).getPrice()), 100.0));
		} else {
			// Outside the "90" case, the amount comes from getActualAmount rather than getPrice
			// and is parsed and divided the same way.
			holder.priceLabel.setText("实际退款：");
			holder.price.setText("￥"+MoneyUtil.divide(Double.valueOf(((OrderInfo) items.get(position)).getActualAmount()), 100.0));
			
			if(((OrderInfo) items.get(position)).getStatus().equals("applicant")) {
				//申请中
				holder.status.setText("退款/审核中");
				holder.cancelButton.setVisibility(View.GONE);
				holder.confirmButton.setVisibility(View.GONE);
				holder.buttonLine.setVisibility(View.GONE);
			} else if(((OrderInfo) items.get(position)).getStatus().equals("agree")) {
				//退款同意
				holder.status.setText("退款/商户同意");
				holder.cancelButton.setVisibility(View.GONE);
				holder.confirmButton.setVisibility(View.GONE);
				holder.buttonLine.setVisibility(View.GONE);
			} else if(((OrderInfo) items.get(position)).getStatus().equals("refuse")) {
				//退款拒绝
				holder.status.setText("退款/商户拒绝");
				// "refuse" is the only status that shows both buttons, offering "取消退款" and
				// "再次申请退款".
				holder.cancelButton.setVisibility(View.VISIBLE);
				holder.confirmButton.setVisibility(View.VISIBLE);
				holder.buttonLine.setVisibility(View.VISIBLE);
			} else if(((OrderInfo) items.get(position)).getStatus().equals("refunding")) {
				//退款处理中
				holder.status.setText("退款/退款处理中");
				holder.cancelButton.setVisibility(View.GONE);
				holder.confirmButton.setVisibility(View.GONE);
				holder.buttonLine.setVisibility(View.GONE);
			} else if(((OrderInfo) items.get(position)).getStatus().equals("finish")) { 
				holder.status.setText("退款/已完成");
				holder.cancelButton.setVisibility(View.GONE);
				holder.confirmButton.setVisibility(View.GONE);
				holder.buttonLine.setVisibility(View.GONE);
			} else if(((OrderInfo) items.get(position)).getStatus().equals("cancel")) {
				holder.status.setText("退款/已取消");
				holder.cancelButton.setVisibility(View.GONE);
				// A "cancel" status shows the button row with only the confirm button ("再次申请退款"),
				// keeping the cancel button hidden.
				holder.confirmButton.setVisibility(View.VISIBLE);
				holder.buttonLine.setVisibility(View.VISIBLE);
			}
		}
		
		// Listeners are replaced on each bind, so a recycled row reports its current position; a
		// button set to GONE still carries a listener but receives no taps.
		holder.cancelButton.setOnClickListener(new OrderClickListener(this, 1, position));
		holder.confirmButton.setOnClickListener(new OrderClickListener(this, 0, position));
		convertView.setOnClickListener(new OrderClickListener(this, 4, position));
		return convertView;
	}

}
