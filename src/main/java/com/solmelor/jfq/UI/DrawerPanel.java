/*
 * Builds the goods list's side drawer from the drawer_panel layout. create inflates the layout
 * once, finds the letter bar and the letter list in it, and fills the list from BladeView.LETTERS.
 * Callers take the root from getContentView and reach the two views through the public fields.
 */
package com.solmelor.jfq.UI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.widget.BladeView;

/**
 * The goods list's side drawer: a list of the index letters and the letter bar. Each row carries
 * its letter as its tag.
 */
public class DrawerPanel {

    public BladeView letterIndexBar;
    public ListView letterList;
    private View contentView;

    public static DrawerPanel create(Context context) {
        DrawerPanel panel = new DrawerPanel();
        // Inflated with no parent, so the caller must attach the returned root itself.
        panel.contentView = LayoutInflater.from(context).inflate(R.layout.drawer_panel, null);
        panel.letterIndexBar = (BladeView) panel.contentView.findViewById(R.id.drawer_letter_bar);
        panel.letterList = (ListView) panel.contentView.findViewById(R.id.drawer_letter_list);
        panel.letterList.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, BladeView.LETTERS) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                // The tag is set in getView, so a recycled row gets the letter of its new
                // position. A click handler can then read the letter from the row view.
                row.setTag(getItem(position));
                return row;
            }
        });
        return panel;
    }

    public View getContentView() {
        return contentView;
    }
}
