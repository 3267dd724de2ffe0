/*
 * Pull-to-refresh listener of the unconfirmed list. It casts the fragment's parent to
 * BaseFragment, which must succeed, and asks it to fetch the "unconfirmed" orders.
 */
package com.solmelor.jfq.order;

import android.support.v4.widget.SwipeRefreshLayout;

import com.solmelor.jfq.base.BaseFragment;

class UnconfirmedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final UnconfirmedOrderFragment fragment;

    UnconfirmedRefreshListener(UnconfirmedOrderFragment unconfirmedOrderFragment) {
        this.fragment = unconfirmedOrderFragment;
    }

    @Override
    public void onRefresh() {
        ((BaseFragment) this.fragment.getParentFragment()).fetchOrders("unconfirmed");
    }
}
