/*
 * Backs the collection ListView by reading CollectFragment.items directly, so the adapter holds no
 * copy of its own and callers must notify it after changing that list. Each row shows a
 * ListingInfo title and an icon loaded through the fragment's image loader.
 */
package com.solmelor.jfq.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.model.ListingInfo;

class CollectAdapter extends BaseAdapter {
    final CollectFragment fragment;

    CollectAdapter(CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.items.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a different entry once earlier rows are
        // removed.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the ListView supplies one; only a null convertView is
        // inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.search_item, null);
        }
        TextView titleTextView = (TextView) convertView.findViewById(R.id.title);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.img);
        // Row height is a fifth of the screen width. For example, a screen 1080 px wide gives rows
        // 216 px high.
        convertView.findViewById(R.id.click_layout).getLayoutParams().height = GlobalConfig.screenWidth/5;
        titleTextView.setText(((ListingInfo) fragment.items.get(position)).getTitle());
        fragment.loadImage(imageView, ((ListingInfo) fragment.items.get(position)).getIcon(),parent.getContext());
        return convertView;
    }
}
