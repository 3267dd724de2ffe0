/*
 * Feeds the welcome activity's pages list to the guide ViewPager, adding or removing each page
 * view when the pager asks and using the view itself as the page key.
 */
package com.solmelor.jfq.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePagerAdapter extends PagerAdapter {

    final WellcomeActivity activity;

    GuidePagerAdapter(WellcomeActivity wellcomeActivity) {
        this.activity = wellcomeActivity;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) this.activity.pages.get(position));
    }

    @Override
    public int getCount() {
        return this.activity.pages.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) this.activity.pages.get(position));
        return this.activity.pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity test matches because instantiateItem returns the very view it added to the
        // container.
        return view == object;
    }
}
