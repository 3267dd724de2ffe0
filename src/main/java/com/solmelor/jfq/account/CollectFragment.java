/*
 * Shows the user's saved collection as a list with pull-to-refresh, tap to open details and long
 * press to delete. The first items come from the launching intent's bundle. The refresh, click and
 * long-click listeners and their response callbacks later read and change the package-visible
 * items, adapter and emptyView fields directly. The refresh reply refills items in place, so the
 * existing adapter picks up the new rows once notified.
 */
package com.solmelor.jfq.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.base.BaseFragment;

import lib.image.loader.ImageLoader;

import java.util.ArrayList;

public class CollectFragment extends BaseFragment {
    private ListView listView;
    /**
     * Shared list of ListingInfo rows, assigned only in readArguments from the bundle's "data"
     * entry.
     */
    ArrayList items;
	CollectAdapter adapter;
    private final ImageLoader imageLoader = new ImageLoader();
    private SwipeRefreshLayout refreshLayout;
    ImageView emptyView;
    private Activity activity;

    /**
     * Ends the refresh spinner and re-enables the gesture. It does nothing if initViews has not
     * yet found the layout.
     */
    final void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setEnabled(true);
        }
    }

   
    /**
     * Starts an asynchronous load whose CollectImageTarget first shows the placeholder and then
     * the bitmap in imageView.
     */
    final void loadImage(ImageView imageView, String url,Context context) {
        imageLoader.display(imageView, url, new CollectImageTarget(this,imageView));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.collect, container, false);

        activity = getActivity();
        // readArguments must run before initViews, because initViews reads items.size() to decide
        // whether to show the empty image.
        readArguments();
        initViews(view);
        return view;
    }

    @Override
    public void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.listview);
        emptyView = (ImageView) view.findViewById(R.id.empty);
        // The empty image is only turned on here; CollectListCallback and DeleteCollectCallback
        // update its visibility later.
        if (items.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
        adapter = new CollectAdapter(this);
        listView.setAdapter(adapter);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        refreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2, R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        refreshLayout.setOnRefreshListener(new CollectRefreshListener(this));
        listView.setOnItemClickListener(new CollectItemClickListener(this));
        listView.setOnItemLongClickListener(new CollectItemLongClickListener(this));
    }

	@Override
    public void readArguments() {
        // The argument bundle sits under "BUNDLE_KEY_ARGS" in the host activity's intent, so this
        // fragment depends on the activity being started with that extra.
        Bundle bundle = getActivity().getIntent().getBundleExtra("BUNDLE_KEY_ARGS");
        if (bundle != null) {
            items = (ArrayList) bundle.getSerializable("data");
        }
    }

    @Override
    public void onClick(View v) {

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
