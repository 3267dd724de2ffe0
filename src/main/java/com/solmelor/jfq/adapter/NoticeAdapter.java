/*
 * Binds ReceiptInfo entries to notice_item rows showing note, time and amount. Rows are recycled
 * through a NoticeViewHolder held in the view tag. Each bind overwrites all three texts, so a
 * reused row shows only its new receipt.
 */
package com.solmelor.jfq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.api.MoneyUtil;
import com.solmelor.jfq.model.ReceiptInfo;

import java.util.ArrayList;

public class NoticeAdapter extends BaseAdapter {

    private Context context;

    /**
     * Raw list; each element must be a ReceiptInfo for the casts in getView to succeed.
     */
    private ArrayList items;

    public NoticeAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        NoticeViewHolder holder;
        if(convertView == null){
            holder = new NoticeViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.notice_item, null);
            
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.priceView = (TextView) convertView.findViewById(R.id.price);

            convertView.setTag(holder);
        } else {
            holder = (NoticeViewHolder) convertView.getTag();
        }

        holder.titleView.setText(((ReceiptInfo) items.get(position)).getNote());
        holder.timeView.setText(((ReceiptInfo) items.get(position)).getTime());
        // The amount goes through Double.valueOf and then MoneyUtil.divide by 100.0, and the
        // result becomes text by concatenation with an empty string.
        holder.priceView.setText(MoneyUtil.divide(Double.valueOf(((ReceiptInfo) items.get(position)).getAmount()), 100.0) + "");

        return convertView;
    }
}
