/*
 * Draws BankAccountInfo entries as a vertical timeline of name and time, with the final entry
 * marked as the current step. Rows are reused through a TimelineViewHolder in the view tag. Both
 * branches of each bind set text color, icon and line color, so a recycled row never keeps another
 * row's styling.
 */
package com.solmelor.jfq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.model.BankAccountInfo;

import java.util.ArrayList;

public class TimelineAdapter extends BaseAdapter {

    private Context context;

    /**
     * Raw list of BankAccountInfo; rows appear in list order, and the last element is the one
     * highlighted.
     */
    private ArrayList items;

    public TimelineAdapter(Context context, ArrayList items) {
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
        TimelineViewHolder holder;
        if(convertView == null){
            holder = new TimelineViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.timeline_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.name);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.iconView = (ImageView) convertView.findViewById(R.id.time_icon);
            holder.lineView = (LinearLayout) convertView.findViewById(R.id.time_line);
            convertView.setTag(holder);
        } else {
            holder = (TimelineViewHolder) convertView.getTag();
        }

        holder.titleView.setText(((BankAccountInfo) items.get(position)).getName());
        holder.timeView.setText(((BankAccountInfo) items.get(position)).getTime());
        
        // Only the last item is highlighted. With three items, position 2 gives 2 + 1 == 3 and
        // gets red text, icons_ok and a red line. Positions 0 and 1 get black text, icons_ok_2 and
        // a gray line.
        if ((position + 1) == items.size()) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.jfq_red));
            holder.iconView.setImageResource(R.drawable.icons_ok);
            holder.lineView.setBackgroundColor(context.getResources().getColor(R.color.jfq_red));
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.jfq_black));
            holder.iconView.setImageResource(R.drawable.icons_ok_2);
            holder.lineView.setBackgroundColor(context.getResources().getColor(R.color.jfq_gray_3));
        }

        return convertView;
    }
}
