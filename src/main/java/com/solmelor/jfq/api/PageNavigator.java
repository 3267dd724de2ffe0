/*
 * Static navigation helpers. Each simple-back method opens SimpleBackActivity with the page type's
 * id under "BUNDLE_KEY_PAGE" and, where given, arguments under "BUNDLE_KEY_ARGS". The for-result
 * variant routes the reply back to the calling fragment. The class also starts background cache
 * clearing and checks login state.
 */
package com.solmelor.jfq.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.solmelor.jfq.activity.MainActivity;
import com.solmelor.jfq.activity.SimpleBackActivity;
import com.solmelor.jfq.cache.UserCache;
import com.solmelor.jfq.model.PageType;

public class PageNavigator {


    public PageNavigator() {
    }

    /**
     * 清除所有缓存
     */
    public static void startCacheClear(Activity context) {
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the UI thread, where the result message is then shown.
        Handler handler = new CacheClearHandler();
        CacheClearThread cacheThread = new CacheClearThread(handler);
        cacheThread.start();
    }

    public static void startSimpleBack(Context context, PageType pageType) {
        Intent intent = new Intent(context, SimpleBackActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", pageType.getId());
        context.startActivity(intent);
    }

    public static void startSimpleBackWithArgs(Context context, PageType pageType, Bundle args) {
        Intent intent = new Intent(context, SimpleBackActivity.class);
        intent.putExtra("BUNDLE_KEY_ARGS", args);
        intent.putExtra("BUNDLE_KEY_PAGE", pageType.getId());
        context.startActivity(intent);
    }

    /**
     * 以startActivityForResult方式打开SimpleBackActivity
     */
    public static void startSimpleBackForResult(Fragment fragment, int requestCode, PageType pageType, Bundle args) {
        Intent intent = new Intent(fragment.getActivity(), SimpleBackActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", pageType.getId());
        intent.putExtra("BUNDLE_KEY_ARGS", args);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 判断用户是否登录
     */
    public static boolean isLoggedIn() {
        // Refreshes the shared GlobalConfig.userInfo from the user cache as a side effect; logged
        // in means a user whose id is neither null nor empty.
        GlobalConfig.userInfo = UserCache.getInstance(MainActivity.getInstance()).getUser();
        return GlobalConfig.userInfo != null && GlobalConfig.userInfo.getUserId() != null && !GlobalConfig.userInfo.getUserId().equals("");
    }

}
