/*
 * On a pull-to-refresh in the received list, asks the parent fragment to fetch the "received"
 * orders; the parent must be a BaseFragment or the cast throws.
 */
package com.solmelor.jfq.order;

import android.support.v4.widget.SwipeRefreshLayout;

import com.solmelor.jfq.base.BaseFragment;

class ReceivedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ReceivedOrderFragment fragment;

    ReceivedRefreshListener(ReceivedOrderFragment receivedOrderFragment) {
        this.fragment = receivedOrderFragment;
    }

    @Override
    public void onRefresh() {
        ((BaseFragment) this.fragment.getParentFragment()).fetchOrders("received");
    }
}
