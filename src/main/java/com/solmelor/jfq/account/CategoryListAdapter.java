/*
 * Fills the category and collect panels and the BMC sub-list. It colours the row whose key matches
 * the current selection for filterType, and gives each row a CategoryItemClickListener bound to
 * its position.
 */
package com.solmelor.jfq.account;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.model.KeyValueInfo;

import java.util.ArrayList;

class CategoryListAdapter extends BaseAdapter {
	
	final MaterialFragment owner;

	ArrayList items;

	public CategoryListAdapter(MaterialFragment materialFragment, ArrayList items) {
		owner = materialFragment;
		this.items = items;
		// A null list becomes empty, so the panel shows no rows.
		if (items == null) {
			this.items = new ArrayList();
		}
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
		TextView row = new TextView(owner.getActivity());
		row.setGravity(Gravity.CENTER_HORIZONTAL);
		row.setTextSize(16f);
		row.setPadding(0, 36, 0, 36);
		row.setText(((KeyValueInfo)items.get(position)).getValue());

		// Matching is by key, so a row counts as selected even when its value differs.
		// selectedItems must hold an entry for filterType, otherwise this lookup fails.
		if (((KeyValueInfo)items.get(position)).getKey().equals(((KeyValueInfo)owner.selectedItems.get(owner.filterType)).getKey())) {
			row.setTextColor(owner.getResources().getColor(R.color.jfq_red));
		}
		// Each row gets its own listener that holds its position, because taps are handled on the
		// row and not on the ListView.
		row.setOnClickListener(new CategoryItemClickListener(this, position));
		return row;
	}

}
