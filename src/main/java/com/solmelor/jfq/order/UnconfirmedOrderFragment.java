/*
 * Shows the unconfirmed-orders list inside a parent fragment, using orders from the "data"
 * argument. A ConfirmOrderAdapter displays them and posts item actions to this fragment's
 * UnconfirmedOrderHandler, and pull-to-refresh asks the parent to reload the unconfirmed orders.
 * Item actions lead to a cancel dialog or the order-detail page.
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
import com.solmelor.jfq.adapter.ConfirmOrderAdapter;
import com.solmelor.jfq.base.BaseFragment;

import java.util.ArrayList;

public class UnconfirmedOrderFragment extends BaseFragment {

    /**
     * Null if the fragment was created without arguments; the adapter receives it as is.
     */
    private ArrayList orders;
    private SwipeRefreshLayout refreshLayout;
    private ConfirmOrderAdapter adapter;

    public ListView listView;
    private LinearLayout bottomLayout;

    /**
     * Built at field initialisation with this fragment, so the handler is ready before initViews
     * hands it to the adapter.
     */
    public Handler handler = new UnconfirmedOrderHandler(this);


    @Override
    public void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            orders = (ArrayList)arguments.getSerializable("data");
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
        // Must precede initViews, which builds the adapter from orders.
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

        // The listener keeps a reference to this fragment so it can reach the parent fragment on
        // refresh.
        refreshLayout.setOnRefreshListener(new UnconfirmedRefreshListener(this));

        adapter = new ConfirmOrderAdapter(orders, handler, getActivity());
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
