/*
 * Shows a filterable goods list inside a drawer layout: it hosts a MaterialFragment for the list
 * and a DrawerPanel whose letter bar and letter list scroll that list. loadGoods sends a
 * vgoods_list request, and its GoodsResponseCallback caches the result in goods and posts it to
 * handler, which hands it to the MaterialFragment. When the view is recreated, the cached goods
 * are reposted instead of fetched again. A static reference exposes the fragment most recently
 * created.
 */
package com.solmelor.jfq.callback;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.solmelor.jfq.R;
import com.solmelor.jfq.UI.DrawerPanel;
import com.solmelor.jfq.account.MaterialFragment;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.api.RequestTask;
import com.solmelor.jfq.base.BaseFragment;
import com.solmelor.jfq.model.KeyValueInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class GoodsListFragment extends BaseFragment {

    public DrawerLayout drawerLayout;
    /**
     * Holds the last list returned by the server and survives view recreation, so onCreateView can
     * repost it without a new request.
     */
    ArrayList goods = new ArrayList();
    RelativeLayout rightDrawerContainer;
    public MaterialFragment goodsFragment;
    /**
     * Holds the filter selection from onParamsReceived, which GoodsHandler reads to restore the
     * selection.
     */
    HashMap params;
    /**
     * Reused for every request and cleared first, so filters from an earlier call never carry into
     * the next one.
     */
    private HashMap requestParams = new HashMap();
    private static GoodsListFragment instance;
    private DrawerPanel drawerPanel;
    public Handler handler = new GoodsHandler(this);

    // "0" means the filter is not applied
    private void loadGoods(String categoryId, String cityId, String onlyFavo) {
        requestParams.clear();
        // Always asks for page 1 with a page size of 2000, so the whole list comes back in one
        // response.
        requestParams.put("pageNo", "1");
        requestParams.put("pageSize", "2000");
        if (PageNavigator.isLoggedIn())
            requestParams.put("userId", GlobalConfig.userInfo.getUserId());
        if (!categoryId.equals("0"))
            requestParams.put("vgoodsTypeId", categoryId);
        if (!cityId.equals("0"))
            requestParams.put("matCityId", cityId);
        if (!onlyFavo.equals("0"))
            requestParams.put("onlyFavo", onlyFavo);
        showLoading();
        // The task is stored in the shared GlobalConfig.currentTask and replaces any earlier
        // reference there.
        GlobalConfig.currentTask = new RequestTask(getActivity(), "vgoods_list");
        GlobalConfig.currentTask.execute(requestParams);
        GlobalConfig.currentTask.setCallback(new GoodsResponseCallback(this));
    }

    /**
     * Returns the fragment that last ran onCreate, or null if none has.
     */
    public static GoodsListFragment getInstance(){
        return instance;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView(View v) {
        // A new MaterialFragment replaces the content of main_content_frame_parent each time a
        // view is built.
        goodsFragment = new MaterialFragment();
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.main_content_frame_parent, goodsFragment);
        // commitAllowingStateLoss lets the replace go through even after the activity state has
        // been saved, but the change is then not part of that saved state.
        fragmentTransaction.commitAllowingStateLoss();
        setupDrawer(v);
    }

    @Override
    public void loadData() {
        loadGoods("0", "0", "0");
    }

    /**
     * Expects category, BMC and collect entries holding KeyValueInfo values, and passes each key
     * to loadGoods, where "0" turns that filter off. For example, keys "3", "0" and "1" send
     * vgoodsTypeId 3 and onlyFavo 1 but no matCityId.
     */
    public void onParamsReceived(HashMap params) {
        this.params = params;
        loadGoods(((KeyValueInfo)params.get("category")).getKey(), ((KeyValueInfo)params.get("BMC")).getKey(), ((KeyValueInfo)params.get("collect")).getKey());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        instance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setupDrawer(View v) {

        drawerLayout = (DrawerLayout) v.findViewById(R.id.main_drawer_layout);
        // A transparent scrim, so the content is not dimmed while the drawer is open.
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        rightDrawerContainer = (RelativeLayout) v.findViewById(R.id.main_right_drawer_layout);
        // A fresh DrawerPanel is built for each view, and onDestroyView removes it from the
        // container again.
        drawerPanel = DrawerPanel.create(getActivity());
        rightDrawerContainer.addView(drawerPanel.getContentView());
        drawerPanel.letterIndexBar.setOnItemClickListener(new TagSelectListener(this));
        drawerPanel.letterList.setOnItemClickListener(new DrawerItemClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.main_frame_activity, null);

        // goodsFragment is null only before the first initView, so the first view fetches data and
        // later views reuse the cached goods.
        if (goodsFragment == null) {
            loadData();
        } else {
            // The message is only queued, so it is handled after initView below has replaced
            // goodsFragment. The cached list and the restored selection therefore reach the new
            // MaterialFragment.
            Message msg = new Message();
            msg.what = 2;
            msg.obj = goods;
            handler.sendMessage(msg);
        }
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the panel added in setupDrawer so the next view can add its own.
        rightDrawerContainer.removeAllViews();
    }

}
