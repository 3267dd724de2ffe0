/*
 * Shows the confirmed orders passed in its arguments as a checkable list, with a bottom bar that
 * holds a select-all box and a pay button. readArguments must run before initViews because the
 * adapter is built over the orders list it reads, and onCreateView keeps that order. Row messages
 * go to ConfirmedOrderHandler. Pull-to-refresh asks the parent fragment to fetch the "confirmed"
 * orders again, and pay opens the payment-way page with the checked items.
 */
package com.solmelor.jfq.order;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.adapter.CheckableOrderAdapter;
import com.solmelor.jfq.base.BaseFragment;

import java.util.ArrayList;

public class ConfirmedOrderFragment
extends BaseFragment {
    /**
     * Package-visible so SelectAllListener and PayClickListener can reach the selection.
     */
    CheckableOrderAdapter adapter;
    /**
     * Given to the adapter; ConfirmedOrderHandler acts on messages whose what is 0 or 4.
     */
    public Handler handler = new ConfirmedOrderHandler(this);
    /**
     * Stays null when the fragment has no arguments, and the adapter is then built over null.
     */
    private ArrayList orders;
    private CheckBox selectAllCheckBox;
    private Button payButton;
    private LinearLayout bottomLayout;
    private ListView listView;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void initViews(View view) {
        this.bottomLayout = (LinearLayout)view.findViewById(R.id.bottom);
        // The bottom action bar is shown for this list.
        this.bottomLayout.setVisibility(View.VISIBLE);
        this.listView = (ListView)view.findViewById(R.id.listview);
        this.swipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swiperefreshlayout);
        this.swipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2, R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        this.swipeRefreshLayout.setOnRefreshListener(new ConfirmedRefreshListener(this));
        this.adapter = new CheckableOrderAdapter(this.orders, this.handler, this.getActivity());
        this.listView.setAdapter(this.adapter);
        // The layout's cancel check box and cancel button are reused here as select-all and pay,
        // and the button's text is replaced.
        this.selectAllCheckBox = (CheckBox)view.findViewById(R.id.radio_cancel);
        this.payButton = (Button)view.findViewById(R.id.cancel_btn);
        this.payButton.setText("\u652f\u4ed8");
        this.selectAllCheckBox.setOnCheckedChangeListener(new SelectAllListener(this));
        this.payButton.setOnClickListener(new PayClickListener(this));
    }

    @Override
    public void onClick(View view) {
        // No view ids are handled here; clicks are wired to dedicated listeners in initViews.
        switch (view.getId()) {
            default: {
                return;
            }
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setHasOptionsMenu(true);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        View view = layoutInflater.inflate(R.layout.order, viewGroup, false);
        this.readArguments();
        this.initViews(view);
        return view;
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    @Override
    public void readArguments() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.orders = (ArrayList)bundle.getSerializable("data");
        }
    }
}
