/*
 * Shows ListingInfo rows grouped into titled sections, with a header that stays pinned at the top.
 * sectionPositions holds the first row index of each section in ascending order, and sectionTitles
 * holds the matching titles. getSectionForPosition searches those starts and getPositionForSection
 * reads them back. Together they decide which rows show an inline header, and supply the pinned
 * header's state and title. As scroll listener, the adapter passes the first visible row to a
 * PinnedHeaderListView. Row images go through one shared ImageLoader with a new ImageLoadTarget
 * per call.
 */
package com.solmelor.jfq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.api.GlobalConfig;
import lib.image.loader.ImageLoader;
import com.solmelor.jfq.model.ListingInfo;
import com.solmelor.jfq.widget.PinnedHeaderAdapter;
import com.solmelor.jfq.widget.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 文件好友列表适配器
 */
public class FriendsAdapter extends BaseAdapter implements AbsListView.OnScrollListener, SectionIndexer, PinnedHeaderAdapter {

    /**
     * One loader serves every row of this adapter.
     */
    private final ImageLoader imageLoader = new ImageLoader();

    private LayoutInflater inflater;

    private ArrayList items;

    /**
     * Must have the same length as sectionPositions; index i in both lists describes the same
     * section.
     */
    private List sectionTitles;

    /**
     * Ascending start rows of each section, e.g. [0, 3, 7]; the binary search in
     * getSectionForPosition depends on that order.
     */
    private List sectionPositions;

    /**
     * Set back to -1 by every getHeaderState call that gets past its early return.
     */
    private int lastHeaderPosition = -1;

    public FriendsAdapter(Context context, ArrayList items, List sectionTitles, List sectionPositions) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.sectionTitles = sectionTitles;
        this.sectionPositions = sectionPositions;
    }

    /**
     * Hands the view and url to the shared loader, which reports the placeholder and the bitmap
     * through an ImageLoadTarget bound to this view.
     */
    private void loadImage(ImageView imageView, String url, Context context) {
        imageLoader.display(imageView, url, new ImageLoadTarget(this, imageView));
    }

    public ListingInfo getItemAt(int position) {
        return (ListingInfo) this.items.get(position);
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        int section = getSectionForPosition(position);
        String title = (String) getSections()[section];
        ((TextView) header.findViewById(R.id.friends_list_header_text)).setText(title);
    }

    @Override
    public int getHeaderState(int position) {
        int realPosition = position;
        if (realPosition < 0 || (lastHeaderPosition != -1 && lastHeaderPosition == realPosition)) {
            return 0;
        }
        lastHeaderPosition = -1;
        int section = getSectionForPosition(realPosition);
        int nextSectionPosition = getPositionForSection(section + 1);
        // 2 when this row is the last one of its section
        if (nextSectionPosition != -1 && realPosition == nextSectionPosition - 1) {
            return 2;
        }
        return 1;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getPositionForSection(int section) {
        // Any section outside 0..size-1, including the one after the last, maps to -1.
        if (section >= 0 && section < sectionTitles.size()) {
            return (Integer) sectionPositions.get(section);
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        if (position < 0 || position >= getCount()) {
            return -1;
        }
        // For a row that is not a section start, binarySearch returns -(insertion point)-1, so
        // -index-2 is the section before it. With starts [0, 3, 7], row 5 yields -3 and then 1,
        // while row 3 is found directly at index 1.
        int index = Arrays.binarySearch(sectionPositions.toArray(), position);
        return index >= 0 ? index : (-index) - 2;
    }

    @Override
    public Object[] getSections() {
        return sectionTitles.toArray();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        int section = getSectionForPosition(position);
        if (convertView != null) {
            view = convertView;
        } else {
            // No holder is kept, so the child views are looked up again on every bind.
            view = this.inflater.inflate(R.layout.listview_item, null);
        }
        LinearLayout headerLayout = (LinearLayout) view.findViewById(R.id.friends_item_header_parent);
        TextView headerTextView = (TextView) view.findViewById(R.id.friends_item_header_text);
        // Only the first row of a section shows its inline header; the others hide it, which also
        // clears a header left on a recycled view.
        if (getPositionForSection(section) == position) {
            headerLayout.setVisibility(View.VISIBLE);
            headerTextView.setText((CharSequence) sectionTitles.get(section));
        } else {
            headerLayout.setVisibility(View.GONE);
        }
        TextView nameTextView = (TextView) view.findViewById(R.id.title);
        ImageView goodsPicView = (ImageView) view.findViewById(R.id.img);
        // Row height is set to a fifth of GlobalConfig.screenWidth on every bind.
        view.findViewById(R.id.click_layout).getLayoutParams().height = GlobalConfig.screenWidth / 5;
        nameTextView.setText(((ListingInfo) items.get(position)).getTitle());
        loadImage(goodsPicView, ((ListingInfo) items.get(position)).getIcon(), parent.getContext());
        return view;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Other list types get no header update.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
