/*
 * Handles pull-to-refresh on the confirmed list by asking the parent fragment, cast to
 * BaseFragment, to fetch the "confirmed" orders; this fragment does not reload them itself.
 */
package com.solmelor.jfq.order;

import android.support.v4.widget.SwipeRefreshLayout;

import com.solmelor.jfq.base.BaseFragment;

class ConfirmedRefreshListener
implements SwipeRefreshLayout.OnRefreshListener {
    final ConfirmedOrderFragment fragment;

    ConfirmedRefreshListener(ConfirmedOrderFragment confirmedOrderFragment) {
        this.fragment = confirmedOrderFragment;
    }

    @Override
    public void onRefresh() {
        ((BaseFragment)this.fragment.getParentFragment()).fetchOrders("confirmed");
    }
}
