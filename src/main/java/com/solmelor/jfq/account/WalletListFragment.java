/*
 * Lists wallet records with NoticeAdapter. The opener passes them under "data" inside the
 * activity's "BUNDLE_KEY_ARGS" bundle.
 */
package com.solmelor.jfq.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.adapter.NoticeAdapter;
import com.solmelor.jfq.base.BaseFragment;

import java.util.ArrayList;

public class WalletListFragment extends BaseFragment{

    private ListView listView;
    private NoticeAdapter adapter;
    /**
     * Stays null when setupData finds no bundle; the adapter then receives null.
     */
    private ArrayList walletList;

    public WalletListFragment() {
    }

    @Override
    public void initViews(View view) {
        listView = (ListView)view.findViewById(R.id.listview);
        adapter = new NoticeAdapter(getActivity(), walletList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new WalletListItemClickListener(this));
    }

    @Override
    public void setupData() {
        // The records come from the activity intent, not from fragment arguments.
        Bundle bundle = getActivity().getIntent().getBundleExtra("BUNDLE_KEY_ARGS");
        if(bundle != null)
            walletList = (ArrayList)bundle.getSerializable("data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet_list, container, false);
        // setupData must run before initViews, because the adapter is built from walletList when
        // it is constructed.
        setupData();
        initViews(view);
        return view;
    }
}
