/*
 * Page for orders awaiting shipment. It reads the "paid" slice that OrderTabsFragment.buildArgs
 * put under "data" and lists it through StatusOrderAdapter. The adapter gets this page's
 * ShipPendingHandler, which ShipPendingDetailCallback reaches back through to hide loading and
 * open the detail page. Pull-to-refresh asks the parent fragment to refetch.
 */
package com.solmelor.jfq.order;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.adapter.StatusOrderAdapter;
import com.solmelor.jfq.base.BaseFragment;

import java.util.ArrayList;

public class ShipPendingFragment extends BaseFragment {

    private ListView listView;
    private SwipeRefreshLayout refreshLayout;
    private ArrayList orders;
    private StatusOrderAdapter adapter;
    private LinearLayout bottomBar;

    /**
     * Created with the fragment, before any view exists, so the adapter can be given it in
     * initViews.
     */
    public Handler handler = new ShipPendingHandler(this);

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.order, container, false);
        // Must run before initViews, because the adapter is built from orders. Reversing the two
        // calls would hand the adapter a null list.
        readArguments();
        initViews(view);

        return view;
    }

    @Override
    public void initViews(View view) {

        bottomBar = (LinearLayout)view.findViewById(R.id.bottom);

        listView = (ListView)view.findViewById(R.id.listview);

        refreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swiperefreshlayout);
        refreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2, R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        refreshLayout.setOnRefreshListener(new ShipPendingRefreshListener(this));

        // The label passed here is the same text as this page's tab title in OrderTabsFragment.
        adapter = new StatusOrderAdapter(orders, handler, getActivity(), "待发货");
        listView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void readArguments() {
        // The bundle is the per-tab Bundle passed to addTab, not the activity's intent.
        Bundle bundle = getArguments();

        if(bundle != null) {
            orders = (ArrayList)bundle.getSerializable("data");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
