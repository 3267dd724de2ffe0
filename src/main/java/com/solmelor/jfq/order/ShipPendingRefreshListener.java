/*
 * Pull-to-refresh for the ship-pending page. It asks the parent fragment, cast to BaseFragment, to
 * fetch orders with status "paid", the key this page's list is built from.
 */
package com.solmelor.jfq.order;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

import com.solmelor.jfq.base.BaseFragment;

class ShipPendingRefreshListener implements OnRefreshListener {

    final ShipPendingFragment owner;

    ShipPendingRefreshListener(ShipPendingFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onRefresh() {
        ((BaseFragment)owner.getParentFragment()).fetchOrders("paid");
    }
}
