/*
 * Keeps the welcome screen's page indicators in step with the guide pager; only page selection
 * does anything, and both scroll callbacks are empty.
 */
package com.solmelor.jfq.activity;

import android.support.v4.view.ViewPager;

import com.solmelor.jfq.R;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final WellcomeActivity activity;

    GuidePageChangeListener(WellcomeActivity wellcomeActivity) {
        this.activity = wellcomeActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Each indicator is first set to focused, then overwritten with unfocused unless its index
        // equals the selected position; selecting page 1 of 3 leaves only indicators[1] focused.
        for (int i = 0; i < this.activity.indicators.length; i++) {
            this.activity.indicators[i].setImageDrawable(this.activity.getResources().getDrawable(R.drawable.page_indicator_focused));

            if (position != i) {
                this.activity.indicators[i].setImageDrawable(this.activity.getResources().getDrawable(R.drawable.page_indicator_unfocused));
            }
        }
    }
}
