/*
 * Search page that puts a custom search bar in the host activity's action bar and shows results in
 * a list whose adapter reads the results field directly. The search button's listener leads to
 * SearchResultCallback, which refills results in place and notifies the adapter. An item click
 * fetches that listing's detail. Results can also arrive preloaded through the "data" extra, and
 * row images load through one ImageLoader owned by the fragment.
 */
package com.solmelor.jfq.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.activity.SimpleBackActivity;
import com.solmelor.jfq.base.BaseFragment;

import java.util.ArrayList;

import lib.image.loader.ImageLoader;

/**
 * 搜索页
 */
public class SearchFragment extends BaseFragment {
    private ListView listView; //listView
    private LinearLayout tipLayout;
    private Activity activity; //上下文对象
    /**
     * Read by the adapter and the item-click listener and refilled in place by
     * SearchResultCallback; initData may replace the object only before the adapter exists.
     */
    ArrayList results = new ArrayList(); //搜素结果列表
    SearchResultAdapter adapter;
    private final ImageLoader imageLoader = new ImageLoader();

    /**
     * Each call passes a new ImageBindCallback that puts the result into imgView.
     */
    final void loadImage(ImageView imgView, String url, Context context) {
        imageLoader.display(imgView, url, new ImageBindCallback(this, imgView));
    }

    @Override
    public void initViews(View view) {
        tipLayout = (LinearLayout) view.findViewById(R.id.line);
        // The bar is inflated with no parent, its three buttons are wired, and then it is handed
        // to the activity through setSearchActionBar.
        View sbar = LayoutInflater.from(getActivity()).inflate(R.layout.main_antionbar3, null);
        sbar.findViewById(R.id.x_btn).setOnClickListener(new ClearTextListener(this, sbar));
        sbar.findViewById(R.id.search).setOnClickListener(new SearchButtonListener(this, sbar));
        sbar.findViewById(R.id.cancel_btn).setOnClickListener(new BackClickListener(this));
        ((SimpleBackActivity) getActivity()).setSearchActionBar(sbar);
        listView = (ListView) view.findViewById(R.id.listview);
        // The tip row is visible only when results already exist at view creation;
        // SearchResultCallback does not change it afterwards.
        if (results.size() > 0) {
            tipLayout.setVisibility(View.VISIBLE);
        } else {
            tipLayout.setVisibility(View.GONE);
        }
        adapter = new SearchResultAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SearchItemClickListener(this));
    }

    @Override
    public void initData() {
        Bundle bundle = getActivity().getIntent().getBundleExtra("BUNDLE_KEY_ARGS");
        if (bundle != null && bundle.containsKey("data")) {
            results = (ArrayList) bundle.getSerializable("data");
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_search, container,
                false);
        activity = getActivity();
        // initData must run before initViews: initViews calls results.size(), so results must
        // already hold the "data" extra when there is one.
        initData();
        initViews(view);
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
