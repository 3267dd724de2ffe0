/*
 * Shows the user's bank cards and lets them be picked, deleted or added. initData fetches them
 * with a "userCards" request, and CardsLoadCallback stores the reply in cards and attaches a new
 * adapter to listView; the click and long-click listeners then index into that same cards list by
 * position. Adding opens a separate page for result, and result code 1 from it triggers a fresh
 * fetch.
 */
package com.solmelor.jfq.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.activity.SimpleBackActivity;
import com.solmelor.jfq.adapter.BankAdapter;
import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.RequestTask;
import com.solmelor.jfq.base.BaseFragment;
import com.solmelor.jfq.model.PageType;

import java.util.ArrayList;

public class BankListFragment extends BaseFragment {
    BankAdapter adapter;
    ListView listView;
    /**
     * Replaced wholesale on every fetch; positions reported by listView are indexes into this
     * list.
     */
    ArrayList cards;

    public void addBank() {
        final Bundle bundle = new Bundle();
        // Request code 1 ties this page's result to the check in onActivityResult.
        PageNavigator.startSimpleBackForResult(this, 1, PageType.ADDBANK, bundle);
    }

    @Override
    public void initView(View view) {
        ((SimpleBackActivity)this.getActivity()).setActionText("添加");
        this.listView = (ListView)view.findViewById(R.id.listview);
        this.listView.setOnItemClickListener(new BankItemClickListener(this));
        this.listView.setOnItemLongClickListener(new BankItemLongClickListener(this));
    }

    @Override
    public void initData() {
        this.showLoading();
        GlobalConfig.currentTask = new RequestTask(this.getActivity(), "userCards");
        GlobalConfig.currentTask.execute();
        GlobalConfig.currentTask.setCallback(new CardsLoadCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add-card request (code 1) returning result code 1 reloads; any other
        // combination leaves the list as it is.
        if (requestCode == 1) {
            if (resultCode == 1) {
                this.initData();
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_bank_list, container, false);
        // The fetch is started before initView assigns listView, which CardsLoadCallback writes
        // the adapter into.
        this.initData();
        this.initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
