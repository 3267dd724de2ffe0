package com.solmelor.jfq.UI;

import android.app.Activity;
import android.view.KeyEvent;

import com.solmelor.jfq.util.ToastUtil;

/**
 * 再按一次退出程序: the first back press only shows the toast; a second one within 2000 ms closes the
 * main screen, the last one open, which leaves the app.
 */
public class DoubleExitHandler {
	private final Activity activity;
	private long lastBackPressTime = 0;

	public DoubleExitHandler(Activity activity) {
		this.activity = activity;
	}

	public boolean handleKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		}
		if (System.currentTimeMillis() - lastBackPressTime > 2000) {
			ToastUtil.showToast(activity, "再按一次退出程序", 1000);
			lastBackPressTime = System.currentTimeMillis();
		} else {
			activity.finish();
		}
		return true;
	}
}
