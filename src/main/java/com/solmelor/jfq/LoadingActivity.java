/*
 * Splash screen that records screen size and the data directory into GlobalConfig, then starts
 * three loader threads in parallel. LoadingHandler routes onward once all three loaders have
 * reported. The loaders share finishedTaskCount and requiredTaskCount with this activity and
 * synchronize on it. Back is handled as a press-twice-to-exit.
 */
package com.solmelor.jfq;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;

import com.solmelor.jfq.activity.MainActivity;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.util.ToastUtil;

public class LoadingActivity extends Activity {
	private long lastBackPressTime = 0;

	SharedPreferences prefs;
	/**
	 * Starts at 0 per instance and is incremented only by loader threads while they hold this
	 * activity's monitor.
	 */
	Integer finishedTaskCount = 0;
	/**
	 * Must equal the number of loaders started in startLoadingTasks. Otherwise message 1 is never
	 * sent, or is sent before every loader has finished.
	 */
	int requiredTaskCount = 3; // 并发加载任务的总数量

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			super.onConfigurationChanged(newConfig);
			
			int ori = getResources().getConfiguration().orientation; // 获取屏幕方向
			if (ori == Configuration.ORIENTATION_LANDSCAPE) { // 横屏

			} else if (ori == Configuration.ORIENTATION_PORTRAIT) { // 竖屏

			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Activity activity = ActivityTracker.getActivity(MainActivity.class);

		// A live main screen is already there: close the splash without loading again.
		if (activity != null && !activity.isFinishing()) {
			finish();
			return;
		}

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.loading);

		DisplayMetrics dm = getApplicationContext().getResources()
				.getDisplayMetrics();
		GlobalConfig.screenWidth = dm.widthPixels;
		GlobalConfig.screenHeight = dm.heightPixels;

		GlobalConfig.dataDir = getApplicationContext().getFilesDir()
				.getParent();
		// Assigned before startLoadingTasks because the loaders read prefs on their own threads.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		startLoadingTasks();
	}

	private void startLoadingTasks() {
		new UserInfoLoader(this).start();
		new StoreInfoLoader(this).start();
		new GoodsListLoader(this).start();
	}

	// 所有加载任务完成后跳转页面
	public Handler handler = new LoadingHandler(this);

	/**
	 * 再按一次退出程序
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A second press within 2000 ms exits. For example, presses at t=0 and t=1500 exit,
			// while presses at t=0 and t=2500 only show the toast again.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				ToastUtil.showToast(this, "再按一次退出程序", 1000);
				lastBackPressTime = System.currentTimeMillis();
			} else {
				// System.exit ends the whole process, not just this activity.
				System.exit(0);
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

}
