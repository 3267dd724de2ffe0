/*
 * Shows the booths of one listing read from the activity's intent bundle, lets the user pick one
 * through BoothAdapter, and toggles the listing's favorite state. onCreateView runs initData
 * before initViews, because initViews reads vgoods and selectedIndex, which initData fills. The
 * adapter receives the submit button and the starting index. BoothSubmitListener later reads the
 * adapter's selected position back into selectedIndex and requests that booth's clerks. Network
 * calls go through GlobalConfig.currentTask, with a callback object that holds this fragment.
 */
package com.solmelor.jfq.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.activity.SimpleBackActivity;
import com.solmelor.jfq.adapter.BoothAdapter;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.api.RequestTask;
import com.solmelor.jfq.base.BaseFragment;
import com.solmelor.jfq.model.AddressInfo;
import com.solmelor.jfq.model.ListingInfo;
import com.solmelor.jfq.model.PageType;

import java.util.HashMap;

/**
 * 订货商柜
 */
public class BoothFragment extends BaseFragment {
    /**
     * Listing taken from the "data" extra; its getBooths list feeds the adapter and is indexed by
     * selectedIndex.
     */
    ListingInfo vgoods; //ListingInfo对象
    private ListView listView; //listView
    /**
     * Package-visible so that BoothSubmitListener can read the selected position from it.
     */
    BoothAdapter clerkAdapter; //BoothAdapter对象
    private Button submitButton; //提交按钮
    private String boothNo; //商柜编号

    /**
     * -1 means no booth is chosen; otherwise it is an index into vgoods.getBooths().
     */
    Integer selectedIndex = -1; //选中索引

    /**
     * 切换收藏与取消收藏
     */
    public void toggleCollect() {
        // Without a login the user is sent to the login page, and no request is made.
        if (!PageNavigator.isLoggedIn()) { //判断是否登录
            PageNavigator.startSimpleBack(getActivity(), PageType.LOGIN); //登录
        } else {
            showLoading(); //调用基类处理loading
            HashMap args = new HashMap();
            args.put("userId", GlobalConfig.userInfo.getUserId());
            args.put("token", GlobalConfig.userInfo.getToken());
            args.put("vgoodsId", vgoods.getId());
            // The current favorite flag picks the request name: a favorite listing sends
            // del_collect, any other sends add_collect, and both send the same userId, token and
            // vgoodsId arguments.
            if (vgoods.isFavorite()) { //取消收藏
                GlobalConfig.currentTask = new RequestTask(getActivity(),
                        "del_collect");
            } else { //收藏
                GlobalConfig.currentTask = new RequestTask(getActivity(),
                        "add_collect");
            }
            GlobalConfig.currentTask.execute(args);
            GlobalConfig.currentTask.setCallback(new FavoriteCallback(this));
        }
    }

    /**
     * Sets the action bar title and the favorite icon from vgoods, so initData must already have
     * run. The adapter receives the submit button together with the starting index.
     */
    @Override
    public void initViews(View view) {
        ((SimpleBackActivity) getActivity()).setActionBarTitle(vgoods
                .getTitle());
        ((SimpleBackActivity) getActivity()).setupActionBar();
        ((SimpleBackActivity) getActivity()).setCollectState(vgoods.isFavorite());
        listView = (ListView) view.findViewById(R.id.listview);
        submitButton = (Button) view.findViewById(R.id.submit_btn);
        // -1 means nothing was preselected, so submit starts disabled; when a booth was
        // preselected the button's state is left untouched.
        if (selectedIndex == -1) {
            submitButton.setEnabled(false);
        }
        clerkAdapter = new BoothAdapter(getActivity(), vgoods.getBooths(),
                submitButton, selectedIndex);
        listView.setAdapter(clerkAdapter);
        submitButton.setOnClickListener(new BoothSubmitListener(this));
    }

    @Override
    public void initData() {
        // Arguments come from the "BUNDLE_KEY_ARGS" extra of the hosting activity's intent, not
        // from the fragment's own arguments.
        Bundle bundle = getActivity().getIntent().getBundleExtra("BUNDLE_KEY_ARGS");
        if (bundle != null) {
            vgoods = (ListingInfo) bundle.getSerializable("data");
            boothNo = bundle.getString("no");
            // A null "no" or "0" means no preselection. Otherwise the item whose materials city id equals
            // it is selected. The loop does not stop at a match, so with duplicate codes the last
            // match wins.
            if (boothNo != null && !boothNo.equals("0")) {
                for (int i = 0; i < vgoods.getBooths().size(); i++) {
                    // For example, booths with ids "3", "5", "5" and boothNo "5" give
                    // selectedIndex 2.
                    if (((AddressInfo) vgoods.getBooths().get(i)).getMaterialsCityId().equals(boothNo)) {
                        selectedIndex = i;
                    }
                }
            }

        }
    }

    /**
     * Empty: the submit button uses BoothSubmitListener instead of this handler.
     */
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
        View view = inflater.inflate(R.layout.fragment_booth, container, false);
        initData();
        initViews(view);
        return view;
    }

    /**
     * These lifecycle overrides only call the superclass.
     */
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
