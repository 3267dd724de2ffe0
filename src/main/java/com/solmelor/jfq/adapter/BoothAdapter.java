/*
 * Lists AddressInfo entries in booth_item rows and keeps one row selected. selectedPosition marks
 * the highlighted row. Each bind attaches a BoothClickListener that writes the tapped position
 * back into this adapter, enables the shared button and invalidates the list, so getView redraws
 * every row with the new highlight. Each bind also attaches a PhoneClickListener carrying that
 * row's position to the phone icon. Views are recycled through a BoothViewHolder kept in the view
 * tag.
 */
package com.solmelor.jfq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.model.AddressInfo;

import java.util.ArrayList;

public class BoothAdapter extends BaseAdapter {

    Context context;

    ArrayList items;

    /**
     * Button owned by the caller; a row tap enables it, and nothing here disables it.
     */
    Button button;

    /**
     * Row drawn with the red background; set by the constructor and replaced by BoothClickListener
     * on each tap.
     */
    Integer selectedPosition;

    public BoothAdapter(Context context, ArrayList items, Button button, Integer selectedPosition) {
        this.context = context;
        this.items = items;
        this.button = button;
        this.selectedPosition = selectedPosition;
    }

    /**
     * Lets the caller read which row was last tapped, or the initial value if none was.
     */
    public Integer getSelectedPosition() {
        return selectedPosition;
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
        BoothViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.booth_item, null);
            holder = new BoothViewHolder(this);

            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.clerkView = (TextView) convertView.findViewById(R.id.clerk);
            holder.phoneView = (TextView) convertView.findViewById(R.id.phone_no);
            holder.addrView = (TextView) convertView.findViewById(R.id.addr);

            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item_layout);
            holder.parentLayout = (LinearLayout) convertView.findViewById(R.id.parent_layout);
            holder.phoneIcon = (ImageView) convertView.findViewById(R.id.play_phone);

            convertView.setTag(holder);
        } else {
            holder = (BoothViewHolder) convertView.getTag();
        }

        holder.nameView.setText(((AddressInfo) items.get(position)).getName());
        // The clerk line falls back to the booth name when the owner is null, empty or the literal
        // text "null".
        if (((AddressInfo) items.get(position)).getOwner() == null || ((AddressInfo) items.get(position))
            .getOwner().equals("null") || ((AddressInfo) items.get(position)).getOwner().equals("")) {
            holder.clerkView.setText(((AddressInfo) items.get(position)).getName());
        } else {
            holder.clerkView.setText(((AddressInfo) items.get(position)).getOwner());
        }
        holder.phoneView.setText(((AddressInfo) items.get(position)).getPhone());
        holder.addrView.setText(((AddressInfo) items.get(position)).getAddress());

        // Listeners are recreated on every bind so a recycled row never keeps the position it had
        // before.
        holder.phoneIcon.setOnClickListener(new PhoneClickListener(this, position));

        // Both branches set a background because a recycled row may still carry the highlight of
        // another position.
        if (selectedPosition == position) {
            holder.itemLayout.setBackgroundResource(R.drawable.red_btn_bg);
        } else {
            holder.itemLayout.setBackgroundResource(R.drawable.nor_btn_bg);
        }

        holder.itemLayout.setOnClickListener(new BoothClickListener(this, position));

        return convertView;
    }
}
