/*
 * Keeps a list of TabInfo entries in step with a PagerSlidingTabStrip and gives a ViewPager a
 * freshly built fragment for each tab. The constructor attaches this adapter to the pager and the
 * pager to the strip, so callers only add or clear tabs afterwards. Adding a tab inflates its
 * title view into the strip, appends the entry and notifies the pager. Clearing empties both the
 * strip and the list before notifying.
 */
package com.solmelor.jfq.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

@SuppressLint("Recycle")
public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private final ArrayList tabs = new ArrayList();

    private final Context context;
    protected PagerSlidingTabStrip tabStrip;
    private final ViewPager viewPager;

    public TabPagerAdapter(FragmentManager fm, PagerSlidingTabStrip tabStrip, ViewPager viewPager) {
        super(fm);
        // The context is taken from the pager, so the pager passed in must not be null.
        context = viewPager.getContext();
        this.tabStrip = tabStrip;
        this.viewPager = viewPager;
        this.viewPager.setAdapter(this);
        this.tabStrip.setViewPager(this.viewPager);
    }

    private void addTabView(TabInfo tabInfo) {
        if (null != tabInfo) {
            View tabView = LayoutInflater.from(context).inflate(R.layout.base_viewpage_fragment_tab_item, null, false);
            TextView title = (TextView) tabView.findViewById(R.id.tab_title);
            title.setText(tabInfo.title);
            tabStrip.addTab(tabView);
            tabs.add(tabInfo);
            // Notifying after the list has grown keeps the pager's count equal to the number of
            // tabs in the strip.
            notifyDataSetChanged();
        }
    }

    /**
     * 清除所有的tab
     */
    public void clearTabs() {
        // With no tabs there is nothing to remove, so the refresh is skipped.
        if (!tabs.isEmpty()) {
            tabStrip.removeAllTabs();
            tabs.clear();
            notifyDataSetChanged();
        }
    }

    public void addTab(String title, String tag, Class<?> clss, Bundle args) {
        addTabView(new TabInfo(title, tag, clss, args));
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        TabInfo info = (TabInfo) tabs.get(position);
        // Each call builds a new fragment from the stored class name and args.
        return Fragment.instantiate(context, info.fragmentClass.getName(), info.args);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every existing fragment as removed after
        // notifyDataSetChanged, so pages are rebuilt through getItem after tabs are added or
        // cleared.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        TabInfo tab = (TabInfo) tabs.get(position);
        return tab.title;
    }

}
