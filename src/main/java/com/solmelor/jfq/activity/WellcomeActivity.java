/*
 * Shows a three-page introduction in a ViewPager, with a row of dot indicators whose first dot
 * starts focused. On create it stores is_wellcome as false in the default shared preferences. The
 * back key exits the process only when pressed twice within two seconds, and startbutton moves on
 * to MainActivity.
 */
package com.solmelor.jfq.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.solmelor.jfq.ActivityTracker;
import com.solmelor.jfq.R;
import com.solmelor.jfq.util.ToastUtil;

import java.util.ArrayList;

public class WellcomeActivity extends Activity {
	private ViewPager pager;
	ArrayList pages;
	ImageView[] indicators;
	private ViewGroup rootView, pointsContainer;
	private ImageView indicator;
	private SharedPreferences prefs;
	/**
	 * Time of the last back press in milliseconds; starting at 0 makes the first press always show
	 * the hint.
	 */
	private long lastBackPress = 0L;

	public void onConfigurationChanged(Configuration newConfig) {
		try {
			super.onConfigurationChanged(newConfig);
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			}
		} catch (Exception ex) {

		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, which happens further down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = getLayoutInflater();
		ActivityTracker.getInstance().register(this);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("is_wellcome", false);
		// commit writes the flag synchronously before the pages are built.
		editor.commit();
		pages = new ArrayList();

		pages.add(inflater.inflate(R.layout.wellcome01, null));
		pages.add(inflater.inflate(R.layout.wellcome02, null));
		pages.add(inflater.inflate(R.layout.wellcome03, null));
		// One indicator per page, so adding a page adds a dot; each dot is 20 by 20 pixels.
		indicators = new ImageView[pages.size()];
		rootView = (ViewGroup) inflater.inflate(R.layout.wellcome, null);
		pager = (ViewPager) rootView.findViewById(R.id.guidePagers);
		pointsContainer = (ViewGroup) rootView.findViewById(R.id.viewPoints);
		for (int i = 0; i < pages.size(); i++) {
			indicator = new ImageView(this);
			indicator.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
			indicator.setPadding(5, 0, 5, 0);
			indicators[i] = indicator;
			if (i == 0) {
				indicators[i].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_focused));
			} else {
				indicators[i].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_unfocused));
			}
			pointsContainer.addView(indicators[i]);
		}
		setContentView(rootView);
		pager.setAdapter(new GuidePagerAdapter(this));
		pager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Example: two presses 1500 ms apart exit the process, while presses 2500 ms apart
			// show the hint again and restart the two-second window.
			if (System.currentTimeMillis() - this.lastBackPress > 2000) {
				ToastUtil.showToast(this, "再按一次退出程序", 1000);
				this.lastBackPress = System.currentTimeMillis();
			} else {
				System.exit(0);
			}
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Opens MainActivity and finishes this activity, so back does not return to the introduction.
	 */
	public void startbutton(View v) {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

}
