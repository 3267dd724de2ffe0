/*
 * Fills the top-level list of the BMC panel from a list of KeyValueInfo items, showing one row of
 * text per item.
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

class BmcListAdapter extends BaseAdapter {

	final MaterialFragment owner;

	ArrayList items;

	public BmcListAdapter(MaterialFragment materialFragment, ArrayList items) {
		owner = materialFragment;
		this.items = items;
		// A null list becomes an empty one, so getCount returns 0 instead of failing.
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
		// convertView is ignored, so each call builds a new row.
		TextView row = new TextView(owner.getActivity());
		// Rows at positions 0, 2, 4 and so on get the gray background, which gives the striped
		// look.
		if (position % 2 == 0) {
			row.setBackgroundColor(owner.getActivity().getResources().getColor(R.color.jfq_gray_3));
		}
		row.setGravity(Gravity.CENTER_HORIZONTAL);
		row.setTextSize(16f);
		row.setPadding(0, 36, 0, 36);
		// Every item must be a KeyValueInfo; its value is the row text.
		row.setText(((KeyValueInfo)items.get(position)).getValue());
		return row;
	}

}
