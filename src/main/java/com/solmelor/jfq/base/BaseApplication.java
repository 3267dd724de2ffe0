package com.solmelor.jfq.base;

import android.app.Application;
import android.content.Context;

import com.solmelor.jfq.AppStorage;
import com.solmelor.jfq.util.ToastUtil;

/**
 * The Application base: keeps the application context for the static helpers.
 */
public class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void showMessage(String message) {
        ToastUtil.showToast(context, message, 1000);
    }

    /**
     * A true/false setting from the app's config file, or defValue when it is not set.
     */
    public static boolean getConfig(String key, boolean defValue) {
        String value = AppStorage.getInstance(context).getProperty(key);
        if (value == null) {
            return defValue;
        }
        return Boolean.parseBoolean(value);
    }
}
