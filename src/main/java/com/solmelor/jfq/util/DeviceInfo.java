/*
 * Static helpers that read device facts through the application context from AppContext. They
 * cover API-level flags set once at class load, display metrics for pixel conversion and screen
 * width, hiding the keyboard, a network check and a cached large-screen test. Each
 * getDisplayMetrics call queries the default display again.
 */
package com.solmelor.jfq.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.solmelor.jfq.AppContext;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class DeviceInfo {

	public static boolean hasApi14;
	public static boolean hasApi11;
	public static boolean belowApi11;

	private static Integer cachedInt;
	private static Boolean cachedBoolA;
	private static Boolean cachedBoolB;
	private static Boolean cachedLargeScreen;
	static {
		hasApi14 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
		hasApi11 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
		belowApi11 = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
		cachedInt = null;
		cachedBoolA = null;
		cachedBoolB = null;
		cachedLargeScreen = null;
	}
	private static int cachedIndex = -1;

	public static float density = 0;

	public static float dpToPx(float dp) {
		// Scales by densityDpi over the 160 dpi baseline; at 320 dpi, 10 dp gives 20 px.
		return (getDisplayMetrics().densityDpi / 160.0F) * dp;

	}

	/**
	 * 获取设备metric
	 */
	public static DisplayMetrics getDisplayMetrics() {
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}

	/**
	 * 隐藏键盘
	 */
	public static void hideKeyboard(View view) {
		// A null view is ignored instead of asking it for a window token.
		if (view == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) AppContext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * 获得屏幕宽度
	 */
	public static float getScreenWidth() {
		return getDisplayMetrics().widthPixels;
	}

	/**
	 * 网络是否可用
	 */
	public static boolean isNetworkAvailable() {
		ConnectivityManager conn = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conn.getActiveNetworkInfo();
		// True whenever the system reports an active network entry.
		return info != null;
	}

	public static boolean isLargeScreen() {
		// Computed on the first call and reused on every later call.
		if (DeviceInfo.cachedLargeScreen == null) {
			// The size values rise from small through normal and large to xlarge, so both large
			// and xlarge count.
			DeviceInfo.cachedLargeScreen = (AppContext.getContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
		}
		return DeviceInfo.cachedLargeScreen;
	}
}
