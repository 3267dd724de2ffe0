/*
 * Tabbed order list with six pages: unconfirmed, confirmed, paid, sent, received, and cancelled
 * plus refunded. The initial order map, refund list and status come from the activity's arguments,
 * and buildArgs gives each tab its slice. loadOrders (with a loading view) and fetchOrders
 * (without one) both request order_list. Their callbacks store the new map, list and status, then
 * rebuild every tab through setupTabs, which also moves the pager to the tab for currentStatus.
 * onActivityResult reloads after a child screen reports a change.
 */
package com.solmelor.jfq.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solmelor.jfq.adapter.TabPagerAdapter;
import com.solmelor.jfq.base.BaseTabFragment;
import com.solmelor.jfq.callback2.CompleteCallback;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.RequestTask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class OrderTabsFragment extends BaseTabFragment implements CompleteCallback {

    /**
     * Keyed by status string. buildArgs reads "unconfirmed", "confirmed", "paid", "sent",
     * "received" and "cancel".
     */
    HashMap ordersByStatus;
    ArrayList refundOrders;

    /**
     * Chooses the pager page after tabs are rebuilt. It must be non-null before setupTabs runs.
     */
    String currentStatus;

    private boolean firstLoad = true;

    /**
     * For "cancel_refund" the refund orders come first, followed by the "cancel" entry. For
     * example, 2 refunds and 3 cancelled orders give a 5-item list. Both must be non-null for that
     * tab. Any other key passes its map entry as is, null included.
     */
    private Bundle buildArgs(String which) {

        Bundle arg = new Bundle();

        if( which.equals("cancel_refund") ) {
            // The cancel/refund tab shows refund orders together with cancelled ones
            ArrayList orders = new ArrayList(refundOrders);
            orders.addAll((ArrayList) ordersByStatus.get("cancel"));
            arg.putSerializable("data", orders);
        } else {
            arg.putSerializable("data", (Serializable) ordersByStatus.get(which));

        }
        return arg;
    }

    @Override
    protected void initPager() {
        // Keeps up to three pages on each side alive. From page 2 or 3, all six pages stay built.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void initViews(View view) {
        
    }

    @Override
    protected void setupTabs(TabPagerAdapter adapter) {

        // Title index matches tab position, and the switch below relies on the same positions.
        String[] titles = {"待确认", "待支付", "待发货", "待收货", "已收货", "已取消/退款"};
        adapter.addTab(titles[0], "unconfirmed", UnconfirmedOrderFragment.class, buildArgs("unconfirmed"));
        adapter.addTab(titles[1], "confirmed", ConfirmedOrderFragment.class, buildArgs("confirmed"));
        adapter.addTab(titles[2], "paid", ShipPendingFragment.class, buildArgs("paid"));
        adapter.addTab(titles[3], "sent", SentOrderFragment.class, buildArgs("sent"));
        adapter.addTab(titles[4], "received", ReceivedOrderFragment.class, buildArgs("received"));
        adapter.addTab(titles[5], "cancel_refund", RefundOrderFragment.class, buildArgs("cancel_refund"));

        // Maps status to tab position. "received" is 4 and "sent" is 3, following tab order, and
        // "refund" selects the combined tab 5. Any other value leaves the pager where it is.
        if(currentStatus.equals("unconfirmed")) {
            viewPager.setCurrentItem(0);
        } else if(currentStatus.equals("confirmed")) {
            viewPager.setCurrentItem(1);
        } else if(currentStatus.equals("paid")) {
            viewPager.setCurrentItem(2);
        } else if(currentStatus.equals("received")) {
            viewPager.setCurrentItem(4);
        } else if(currentStatus.equals("sent")) {
            viewPager.setCurrentItem(3);
        } else if(currentStatus.equals("refund")) {
            viewPager.setCurrentItem(5);
        }
    }

    @Override
    public void onClick(View v) {

    }
    
    @Override
    public void readArguments() {
        
        Bundle bundle = getActivity().getIntent().getBundleExtra("BUNDLE_KEY_ARGS");

        if(bundle != null) {
            ordersByStatus = (HashMap)bundle.getSerializable("data");
            refundOrders = (ArrayList)bundle.getSerializable("refund");
            currentStatus = bundle.getString("status");
        }
    }

    @Override
    public void loadOrders(final String status) {

        // The base class receives the status shown so far. The requested status is carried to the
        // callback instead.
        super.loadOrders(currentStatus);

        showLoading();
        HashMap params = new HashMap();
        params.put("userId", GlobalConfig.userInfo.getUserId());
        params.put("token", GlobalConfig.userInfo.getToken());
        // One page of up to 200 orders. The body is read as a map already split by status.
        params.put("pageSize", "200");

        GlobalConfig.currentTask = new RequestTask(getActivity(), "order_list");
        GlobalConfig.currentTask.execute(params);
        // StatusOrderListCallback hides the loading view and rebuilds the tabs on both success and
        // failure.
        GlobalConfig.currentTask.setCallback(new StatusOrderListCallback(this, status));
    }

    /**
     * The same order_list request without a loading view. ShipPendingRefreshListener calls it on
     * its parent fragment with "paid".
     */
    @Override
    public void fetchOrders(final String status) {

        HashMap params = new HashMap();
        params.put("userId", GlobalConfig.userInfo.getUserId());
        params.put("token", GlobalConfig.userInfo.getToken());
        params.put("pageSize", "200");

        GlobalConfig.currentTask = new RequestTask(getActivity(), "order_list");
        GlobalConfig.currentTask.execute(params);
        GlobalConfig.currentTask.setCallback(new OrderListCallback(this, status));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK (-1) reloads with "confirmed" and RESULT_CANCELED (0) does nothing. Any other
        // code, such as 1, reloads with the returned "status" extra.
        if(requestCode == 1) {
            // Any code other than RESULT_OK and RESULT_CANCELED must bring data with a "status"
            // extra.
            if(resultCode == Activity.RESULT_OK) {
                loadOrders("confirmed");
            } else if(resultCode != Activity.RESULT_CANCELED) {
                loadOrders(data.getStringExtra("status"));
            }
        } else if(requestCode == 2) {
            // Request 2 is the ORDER_DETAIL page opened by ShipPendingDetailCallback. Its result
            // callbacks return code 1 with a "status" extra.
            if(resultCode == 1) {
                loadOrders(data.getStringExtra("status"));
            }
        }
    }

    @Override
    public void onComplete() {

        // Forwards to the child fragment at the current page index, which assumes getFragments
        // lists children in pager order. A null fragment list is caught and ignored.
        try {
            Fragment fragment = getChildFragmentManager().getFragments().get(viewPager.getCurrentItem());
            if (fragment != null && fragment instanceof CompleteCallback) {
                ((CompleteCallback) fragment).onComplete();
            }
        } catch(NullPointerException e) {}
    }

}
