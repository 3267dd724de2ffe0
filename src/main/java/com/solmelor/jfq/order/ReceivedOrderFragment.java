/*
 * Shows the received-orders list inside a parent fragment, using the order list passed in the
 * arguments, a status adapter and a pull-to-refresh listener that asks the parent to reload. The
 * adapter is given this fragment's handler, so item actions arrive as messages to
 * ReceivedOrderHandler, which opens the refund or detail pages.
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

public class ReceivedOrderFragment extends BaseFragment {

    /**
     * Order list taken from the "data" argument. It stays null when the fragment has no arguments
     * and is handed to the adapter as is.
     */
    private ArrayList orders;
    private SwipeRefreshLayout refreshLayout;
    private StatusOrderAdapter adapter;
    private ListView listView;
    private LinearLayout bottomLayout;

    /**
     * Created with the fragment object itself, so it exists before any view is built; the adapter
     * posts item actions to it.
     */
    public Handler handler = new ReceivedOrderHandler(this);

    @Override
    public void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            orders = (ArrayList) arguments.getSerializable("data");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.order, container, false);
        // Arguments must be read before initViews, because the adapter is built from orders there.
        loadArguments();
        initViews(rootView);
        return rootView;
    }

    @Override
    public void initViews(View view) {
        bottomLayout = (LinearLayout)view.findViewById(R.id.bottom);
        listView = (ListView) view.findViewById(R.id.listview);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        refreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);

        refreshLayout.setOnRefreshListener(new ReceivedRefreshListener(this));

        adapter = new StatusOrderAdapter(orders, handler, getActivity(), "已收货");
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
