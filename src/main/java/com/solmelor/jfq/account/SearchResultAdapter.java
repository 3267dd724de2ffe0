/*
 * List adapter over SearchFragment.results: the row count, the items and the ids all come from
 * that list, and each id is the row's position. Each row shows the listing's title and an image
 * loaded through the fragment, and rows are recycled by reusing convertView.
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

class SearchResultAdapter extends BaseAdapter {
    final SearchFragment fragment; //SearchFragment对象

    SearchResultAdapter(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.results.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.results.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Because ids are positions, they change whenever results is refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view is inflated only when convertView is missing. Recycled rows are bound again
        // below, so every field set here must be set on each call.
        if (null == convertView) {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(
                    R.layout.search_item, null);
        }
        // Views are looked up on every call, since no view holder is kept.
        TextView titleView = (TextView) convertView.findViewById(R.id.title);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.img);
        // The row height is a fifth of screenWidth in pixels, using integer division; for example
        // 1004 gives 200.
        convertView.findViewById(R.id.click_layout).getLayoutParams().height =
                GlobalConfig.screenWidth / 5;
        titleView.setText(((ListingInfo) fragment.results.get(position)).getTitle()); //标题
        // The image URL is taken from getIcon.
        fragment.loadImage(imageView, (((ListingInfo) fragment.results.get(position)).getIcon()), parent.getContext());
        return convertView;
    }
}
