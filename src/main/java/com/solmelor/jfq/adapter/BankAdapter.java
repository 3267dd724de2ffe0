/*
 * Binds a list of ContactInfo records to bank_item rows showing holder name, bank name, opening
 * bank and card number. getView inflates a row only when the list offers no recycled view. It
 * caches the row's child views in a BankViewHolder stored as the view's tag, and on every call
 * refills the texts from the item at that position. The list passed at construction is read
 * directly, so a caller that changes it must notify the adapter.
 */
package com.solmelor.jfq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.model.ContactInfo;

import java.util.ArrayList;

public class BankAdapter extends BaseAdapter {

    private Context context;

    /**
     * Raw list; each element must be a ContactInfo, or the casts in getView throw
     * ClassCastException.
     */
    private ArrayList items;

    public BankAdapter(Context context, ArrayList items) {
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
        BankViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.bank_item, null);
            holder = new BankViewHolder(this);

            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.bankNameView = (TextView) convertView.findViewById(R.id.bank_name);
            holder.openBankView = (TextView) convertView.findViewById(R.id.bank_open);
            holder.cardIdView = (TextView) convertView.findViewById(R.id.card_id);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item_layout);
            holder.parentLayout = (LinearLayout) convertView.findViewById(R.id.parent_layout);
            // The background is the same for every row, so it is set once at inflation rather than
            // on each bind.
            holder.itemLayout.setBackgroundResource(R.drawable.nor_btn_bg);
            
            convertView.setTag(holder);
        } else {
            holder = (BankViewHolder) convertView.getTag();
        }

        // Every text is rewritten on each call because a recycled view still shows the previous
        // row's values.
        holder.nameView.setText(((ContactInfo) items.get(position)).getHolderName());
        holder.bankNameView.setText(((ContactInfo) items.get(position)).getBankName());
        holder.openBankView.setText(((ContactInfo) items.get(position)).getOpeningBank());
        holder.cardIdView.setText(((ContactInfo) items.get(position)).getCardNumber());

        return convertView;
    }
}
