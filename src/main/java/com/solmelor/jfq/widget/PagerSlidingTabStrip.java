/*
 * Tab views sit in a horizontal LinearLayout that is the scroll view's only content, and the strip
 * is tied to one ViewPager. A tab click becomes setCurrentItem, and the pager's onPageSelected
 * comes back to selectTab, which marks the tab, scrolls it toward the centre and redraws.
 * currentPosition carries the selected index from selectTab to onDraw. setViewPager must come
 * before addTab, which reads the pager's current item.
 */
package com.solmelor.jfq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.solmelor.jfq.R;

/**
 * A row of tabs above a ViewPager: a tap on a tab shows its page, and the tab of the shown page is
 * selected and underlined. Tabs share the width; the row scrolls when they do not fit.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView
        implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private ViewPager pager;
    private int currentPosition;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the tab row to the strip's width when the tabs are narrower than
        // it.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // ViewGroups skip onDraw by default, so without this the underline would never be drawn.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(getResources().getColor(R.color.jfq_red));
        // This is 3 dp in pixels: density 2 gives 6.
        indicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(this);
    }

    public void addTab(View tabView) {
        tabView.setOnClickListener(this);
        // Zero width with weight 1 gives each tab an equal share of the row.
        tabsContainer.addView(tabView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        // Selecting again after each add gives the new tab its selected state if it is the current
        // page.
        selectTab(pager.getCurrentItem());
    }

    public void removeAllTabs() {
        tabsContainer.removeAllViews();
    }

    private void selectTab(int position) {
        currentPosition = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setSelected(i == position);
        }
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Example: a tab at left 600 and width 200 in a strip 400 wide scrolls to 600 − (400 −
            // 200) / 2 = 500, which puts the tab in the middle.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    public void onClick(View v) {
        // The tab's index in the row is the page index. The strip itself updates later through
        // onPageSelected.
        pager.setCurrentItem(tabsContainer.indexOfChild(v));
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab != null) {
            // The tab's left and right are in content coordinates, so the underline scrolls with
            // the tabs along the strip's bottom edge.
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
