/*
 * Settings page with rows for feedback, terms, about, cache clearing and logout, all routed
 * through onClick. The cache size label is computed once, when the view is created. The clear and
 * logout rows open confirm dialogs whose listeners reach back into cacheSizeText and exitLayout,
 * so those fields are package-visible. onResume enables the exit row and paints it white while
 * GlobalConfig.userInfo holds a user, and disables and grays it when it does not.
 */
package com.solmelor.jfq.account;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmelor.jfq.AppContext;
import com.solmelor.jfq.R;
import com.solmelor.jfq.UI.dialog.ConfirmDialog;
import com.solmelor.jfq.UI.dialog.DialogFactory;
import com.solmelor.jfq.api.DataUtils;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.util.CacheDirs;
import com.solmelor.jfq.base.BaseFragment;
import com.solmelor.jfq.model.PageType;

import java.io.File;

import lib.image.loader.core.LoaderConfig;
import lib.image.loader.util.StorageUtils;

/**
 * 设置页
 */
public class SettingsFragment extends BaseFragment {

    TextView cacheSizeText; //缓存大小
    RelativeLayout exitLayout; //退出按钮

    /**
     * Adds the sizes of the internal files and cache directories and, on FROYO or later, the
     * external cache and the image loader's folder under the storage cache root. A total of 0
     * keeps "0KB"; any positive total is formatted by DataUtils.formatSize.
     */
    private void updateCacheSize() {
        String cacheSize = "0KB";

        File filesDir = getActivity().getFilesDir();
        File cacheDir = getActivity().getCacheDir();

        long size = DataUtils.calculateDirSize(filesDir) +
                DataUtils.calculateDirSize(cacheDir);

        if (AppContext.isSdkAtLeast(Build.VERSION_CODES.FROYO)) {
            File externalCacheDir = CacheDirs.getExternalCache(getActivity());
            File extCacheDir = new File(StorageUtils.getCacheRoot()
                    + File.separator + LoaderConfig.cacheDirName);
            size += DataUtils.calculateDirSize(externalCacheDir) + DataUtils.calculateDirSize(extCacheDir);
        }

        if (size > 0) {
            cacheSize = DataUtils.formatSize(size);
        }

        cacheSizeText.setText(cacheSize);
    }

    /**
     * The two confirm dialogs are set up the same way; only the message and the positive listener
     * differ.
     */
    private void showClearCacheDialog() {
        ConfirmDialog dialog = DialogFactory.create(getActivity());
        dialog.setMessage("是否清除缓存");
        dialog.setPositiveButton("确定", new CleanCacheConfirmListener(this));
        dialog.setNegativeButton("取消", null);
        dialog.show();
    }

    private void showLogoutDialog() {
        ConfirmDialog dialog = DialogFactory.create(getActivity());
        dialog.setMessage("是否退出登录");
        dialog.setPositiveButton("确定", new LogoutConfirmListener(this));
        dialog.setNegativeButton("取消", null);
        dialog.show();
    }

    @Override
    public void initViews(View view) {
        cacheSizeText = (TextView) view.findViewById(R.id.tv_cache_size);
        exitLayout = (RelativeLayout) view.findViewById(R.id.exit);
        view.findViewById(R.id.suggest).setOnClickListener(this);
        view.findViewById(R.id.tos).setOnClickListener(this);
        view.findViewById(R.id.about).setOnClickListener(this);
        view.findViewById(R.id.clean_cache).setOnClickListener(this);
        exitLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        updateCacheSize();
    }

    /**
     * Clicks are matched by view id; an id without a case does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.suggest:
                // Feedback needs a login; without one the login page opens instead.
                if (PageNavigator.isLoggedIn()) {
                    PageNavigator.startSimpleBack(getActivity(), PageType.FEEDBACK);
                } else {
                    PageNavigator.startSimpleBack(getActivity(), PageType.LOGIN);
                }
                break;

            case R.id.tos:
                PageNavigator.startSimpleBack(getActivity(), PageType.TOS);
                break;

            case R.id.about:
                PageNavigator.startSimpleBack(getActivity(), PageType.ABOUT);
                break;

            case R.id.clean_cache:
                showClearCacheDialog();
                break;

            case R.id.exit:
                showLogoutDialog();
                break;
        }
    }


    /**
     * initViews must run before initData, because updateCacheSize writes into cacheSizeText, which
     * initViews looks up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        initViews(view);
        initData();
        return view;
    }

    /**
     * Runs each time the page returns to the front, so a login or logout done elsewhere shows in
     * the exit row. exitLayout is set in onCreateView, which runs before onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (GlobalConfig.userInfo == null) {
            exitLayout.setEnabled(false);
            exitLayout.setBackgroundColor(getResources().getColor(R.color.jfq_gray_3));
        }else{
            exitLayout.setEnabled(true);
            exitLayout.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }
}
