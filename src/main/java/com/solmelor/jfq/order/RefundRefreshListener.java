/*
 * Handles pull-to-refresh on the refund list by asking the parent fragment, cast to BaseFragment,
 * to fetch the "refund" orders.
 */
package com.solmelor.jfq.order;

import android.support.v4.widget.SwipeRefreshLayout;

import com.solmelor.jfq.base.BaseFragment;

class RefundRefreshListener
implements SwipeRefreshLayout.OnRefreshListener {
    final RefundOrderFragment fragment;

    RefundRefreshListener(RefundOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        ((BaseFragment)this.fragment.getParentFragment()).fetchOrders("refund");
    }
}
