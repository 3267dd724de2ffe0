/*
 * The header view is measured in onMeasure, reset to the top in onLayout and placed by
 * configureHeaderView from the first visible position. dispatchDraw then draws it after the rows,
 * so it covers them. headerVisible carries the adapter's decision from configureHeaderView to
 * dispatchDraw. headerWidth and headerHeight keep the last measured size, which every later
 * placement of the header uses.
 */
package com.solmelor.jfq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView that draws the current section's header over its top, as its PinnedHeaderAdapter
 * tells it. The header is only drawn, not added to the list, so item positions stay as they are.
 */
public class PinnedHeaderListView extends ListView {

    private View headerView;
    private boolean headerVisible;
    private int headerWidth;
    private int headerHeight;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPinnedHeaderView(View view) {
        headerView = view;
        if (headerView != null) {
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    /**
     * Called with the first visible position whenever the list scrolls or is laid out.
     */
    public void configureHeaderView(int position) {
        // With no header view or a plain adapter, nothing changes and headerVisible keeps its last
        // value.
        if (headerView == null || !(getAdapter() instanceof PinnedHeaderAdapter)) {
            return;
        }
        PinnedHeaderAdapter adapter = (PinnedHeaderAdapter) getAdapter();
        switch (adapter.getHeaderState(position)) {
            case 0:
                headerVisible = false;
                break;
            case 1:
                adapter.configurePinnedHeader(headerView, position, 255);
                // The header is laid out again only when it has moved, not on every scroll.
                if (headerView.getTop() != 0) {
                    headerView.layout(0, 0, headerWidth, headerHeight);
                }
                headerVisible = true;
                break;
            case 2:
                View firstView = getChildAt(0);
                int y = 0;
                int alpha = 255;
                // In state 2, the header slides up by however far the first row's bottom is above
                // the header's height, and fades in step. Example: height 40 and row bottom 30
                // give y = −10 and alpha 255 × 30 / 40 = 191. A row bottom of 0 gives y = −40 and
                // alpha 0. While the row bottom is at or below 40, the header stays at 0 and fully
                // opaque.
                if (firstView != null && firstView.getBottom() < headerHeight) {
                    y = firstView.getBottom() - headerHeight;
                    alpha = 255 * (headerHeight + y) / headerHeight;
                }
                adapter.configurePinnedHeader(headerView, position, alpha);
                if (headerView.getTop() != y) {
                    headerView.layout(0, y, headerWidth, headerHeight + y);
                }
                headerVisible = true;
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // The header is measured with the list's own specs, so it can be as wide as the list.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            // Each list layout puts the header back at the top, then the call below moves it for
            // the current scroll state.
            headerView.layout(0, 0, headerWidth, headerHeight);
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            // The header is not a child of the list, so it is drawn by hand after the rows to sit
            // on top.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }
}
