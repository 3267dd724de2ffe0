package com.solmelor.jfq.widget;

import android.view.View;

/**
 * An adapter whose section header PinnedHeaderListView keeps drawn over the top of the list.
 */
public interface PinnedHeaderAdapter {

    /**
     * 0: no header; 1: the header sits at the top; 2: the header is pushed up by the next section.
     */
    int getHeaderState(int position);

    void configurePinnedHeader(View header, int position, int alpha);
}
