/*
 * Pull-to-refresh listener for the sent list that asks the parent fragment, which must be a
 * BaseFragment, to fetch the "sent" orders.
 */
package com.solmelor.jfq.order;

import android.support.v4.widget.SwipeRefreshLayout;

import com.solmelor.jfq.base.BaseFragment;

class SentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SentOrderFragment fragment;

    SentRefreshListener(SentOrderFragment sentOrderFragment) {
        this.fragment = sentOrderFragment;
    }

    @Override
    public void onRefresh() {
        ((BaseFragment) this.fragment.getParentFragment()).fetchOrders("sent");
    }
}
