/*
 * Hosts the main screen: a fragment tab host with one tab per MainTab value, and a custom action
 * bar view that switches between a main bar and a search bar as tabs change. onCreate builds the
 * views through initViews and registers with ActivityTracker. It then checks
 * GlobalConfig.updateInfo to show either an update dialog or a toast. The activity keeps a static
 * reference to itself for getInstance, and acts as the DialogHost that lazily creates, reuses and
 * drops one LoadingDialog. Back presses go first to a GoodsListFragment tab, then to
 * DoubleExitHandler.
 */
package com.solmelor.jfq.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.solmelor.jfq.ActivityTracker;
import com.solmelor.jfq.AppContext;
import com.solmelor.jfq.R;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.util.ToastUtil;
import com.solmelor.jfq.callback.GoodsListFragment;
import com.solmelor.jfq.callback2.CompleteCallback;
import com.solmelor.jfq.model.PageType;
import com.solmelor.jfq.UI.DoubleExitHandler;
import com.solmelor.jfq.UI.MainTab;
import com.solmelor.jfq.UI.dialog.ConfirmDialog;
import com.solmelor.jfq.UI.dialog.DialogFactory;
import com.solmelor.jfq.UI.dialog.DialogHost;
import com.solmelor.jfq.UI.dialog.LoadingDialog;
import com.solmelor.jfq.widget.MyFragmentTabHost;

@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
@SuppressWarnings("deprecation")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MainActivity extends AppCompatActivity implements View.OnTouchListener,
		TabHost.OnTabChangeListener, DialogHost {
	// Set in onCreate, so getInstance returns null before any onCreate and afterwards the most
	// recently created instance.
	private static MainActivity instance;
	private LoadingDialog loadingDialog;
	// Set to true in onCreate; while it is false, the loading dialog methods create nothing and
	// return null.
	private boolean dialogEnabled;
	// Both bars are inflated in initViews, and onTabChanged swaps them in as the action bar's
	// custom view.
	public View mainBar;
	public View searchBar;
	public MyFragmentTabHost tabHost;
	private ActionBar.LayoutParams barLayoutParams;
	private DoubleExitHandler doubleExitHandler;

	public static MainActivity getInstance() {
		return instance;
	}

	// Adds tabs in MainTab.values() order, so tab index i is the i-th enum value; onTabChanged
	// relies on indices 0, 1 and 2 matching that order.
	private void initTabs() {
		MainTab mainTab[] = MainTab.values();
		int len = mainTab.length;
		for (int i = 0; i < len; i++) {
			MainTab mainTabItem = mainTab[i];
			TabHost.TabSpec tabItem = tabHost.newTabSpec(getString(mainTabItem.getTitleRes()));
			// Each tab inflates its own indicator, with the icon drawn above the title text.
			View indicator = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab_indicator, null);
			TextView title = (TextView) indicator.findViewById(R.id.tab_title);
			Drawable drawable = this.getResources().getDrawable(mainTabItem.getIconRes());
			title.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
			title.setText(getString(mainTabItem.getTitleRes()));
			tabItem.setIndicator(indicator);
			tabItem.setContent(new MainTabContentFactory(this));
			tabHost.addTab(tabItem, mainTabItem.getFragmentClass(), null);
			// Child i exists because its tab was just added; the listener lets onTouch see taps on
			// the tab that is already current.
			tabHost.getTabWidget().getChildAt(i).setOnTouchListener(this);
		}
	}

	private Fragment getCurrentFragment() {
		return getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
	}

	// Creates the dialog on first use and afterwards reuses it, replacing its message each call;
	// returns null when dialogs are disabled or the factory gives null.
	@Override
	public LoadingDialog showLoadingDialog(String msg) {
		if (dialogEnabled) {
			if (loadingDialog == null) {
				loadingDialog = DialogFactory.createLoadingDialog(this, msg);
			}
			// Checked again because the factory may return null.
			if (loadingDialog != null) {
				loadingDialog.setMessage(msg);
				loadingDialog.show();
			}
			return loadingDialog;
		} else {
			return null;
		}
	}

	// Dropping the reference after dismissing makes the next showLoadingDialog build a fresh
	// dialog; if dismiss throws, the error is printed and the reference is kept.
	@Override
	public void dismissLoadingDialog() {
		if (dialogEnabled && loadingDialog != null) {
			try {
				loadingDialog.dismiss();
				loadingDialog = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

    public void selectTab(int tabIndex){
        tabHost.setCurrentTab(tabIndex);
    }

	public LoadingDialog showLoadingDialogById(int resId) {
		return this.showLoadingDialog(getString(resId));
	}

	// Looks up R.id.tabhost in the content view, so it must run after setContentView.
	public void initViews() {
		mainBar = LayoutInflater.from(this).inflate(R.layout.main_antionbar, null);
		searchBar = LayoutInflater.from(this).inflate(R.layout.main_antionbar2, null);
		barLayoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		doubleExitHandler = new DoubleExitHandler(this);
		tabHost = (MyFragmentTabHost) findViewById(R.id.tabhost);

		// setup gives the host its fragment manager and container id before initTabs adds tabs
		// that load fragments into it.
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		// setShowDividers exists only from API 11 on, hence the check for SDK_INT above 10.
		if (Build.VERSION.SDK_INT > 10) {
			tabHost.getTabWidget().setShowDividers(TabWidget.SHOW_DIVIDER_NONE);
		}
		initTabs();
		tabHost.setOnTabChangedListener(this);

		searchBar.findViewById(R.id.x_btn).setOnClickListener(new ClearSearchListener(this));
		searchBar.findViewById(R.id.search_btn).setOnClickListener(new SearchClickListener(this));

		mainBar.findViewById(R.id.btn_tel).setOnClickListener(new CustomerServiceClickListener(this));

		updateActionBar();
	}

	// Shows only the custom view and makes mainBar that view; initViews calls it so the app starts
	// on the main bar.
	public void updateActionBar() {
		ActionBar mBar = getSupportActionBar();
		mBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		mBar.setCustomView(mainBar, barLayoutParams);
	}

	public LoadingDialog showDefaultLoadingDialog() {
		return showLoadingDialogById(R.string.loading);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			super.onConfigurationChanged(newConfig);
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Compares dotted versions part by part as whole numbers; a missing part counts as 0.
	 */
	private static boolean isNewerVersion(String latest, String current) {
		// Example: "2.0" against "1.9.9" stops at part 0, where 2 > 1 gives true and the later
		// parts are never read. Each part must parse as an int, or Integer.parseInt throws.
		String[] a = latest.split("\\."), b = current.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? Integer.parseInt(a[i]) : 0;
			int y = i < b.length ? Integer.parseInt(b[i]) : 0;
			// The first differing part decides the result; if every part is equal, the loop ends
			// and the result is false.
			if (x != y)
				return x > y;
		}
		return false;
	}

	// setTheme runs before setContentView so the layout inflates with it, and instance and
	// dialogEnabled are set before initViews and the dialogs use them.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTheme(R.style.MyNoActionBarShadowTheme);
		instance = this;
		dialogEnabled = true;

		setContentView(R.layout.main);
		initViews();
		ActivityTracker.getInstance().register(this);
		// updateInfo is read by index: 0 is compared with appVersion, 1 is the force flag, 2
		// is the URL for the update buttons, and 3 is the message. Index 0 and appVersion are
		// compared part by part, so "1.2.1" and "1.10" are both newer than "1.2".
		if ((GlobalConfig.updateInfo.size() > 0)
				&& isNewerVersion((String) GlobalConfig.updateInfo.get(0), GlobalConfig.appVersion)) {
			// Boolean.valueOf is true only for "true" in any letter case; any other text,
			// including null, gives false.
			Boolean force = Boolean.valueOf((String) GlobalConfig.updateInfo.get(1));
			ConfirmDialog dialog = DialogFactory.createConfirmDialog(this, force.booleanValue());
			dialog.setTitle("发现新版本？");
			dialog.setMessage((String) GlobalConfig.updateInfo.get(3));
			// In the forced case the negative button exits the process, and the positive button
			// opens the URL without dismissing, so the dialog stays up. In the other case the
			// negative button has no listener.
			if (force) {
				dialog.setNegativeButton("退出", new ExitAppListener(this));
				dialog.setPositiveButton("马上更新", new OpenUrlListener(this));
				dialog.show();
			} else {
				dialog.setNegativeButton("下次提醒", null);
				dialog.setPositiveButton("马上更新", new OpenUrlAndDismissListener(this));
				dialog.show();
			}
		} else {
			// Also shown when updateInfo is empty.
			ToastUtil.showToast(this, "当前为最新版本", 1000);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The current GoodsListFragment's goodsFragment may consume the back key first, and
			// then nothing else runs.
			if (getCurrentFragment() instanceof GoodsListFragment) {
				if (((GoodsListFragment) getCurrentFragment()).goodsFragment.handleKeyDown(keyCode, event))
					return true;
			}
			// The setting defaults to true, so unless it is turned off, back presses go to
			// DoubleExitHandler, whose result is returned as is.
			boolean doubleClickExit = AppContext.getConfig("KEY_DOUBLE_CLICK_EXIT", true);
			if (doubleClickExit) {
				return doubleExitHandler.handleKeyDown(keyCode, event);
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onTabChanged(String tabId) {
		// Marks only the current tab's indicator as selected.
		int count = tabHost.getTabWidget().getTabCount();
		for (int i = 0; i < count; i++) {
			View child = tabHost.getTabWidget().getChildAt(i);
			if (i == tabHost.getCurrentTab()) {
				child.setSelected(true);
			} else {
				child.setSelected(false);
			}
		}
		ActionBar mBar = getSupportActionBar();
		// Tab 1 shows the search bar; every other tab shows the main bar.
		if (tabHost.getCurrentTab() == 1) {
			mBar.setCustomView(searchBar, barLayoutParams);
		} else {
			mBar.setCustomView(mainBar, barLayoutParams);
		}
		// Tab 2 hides btn_tel, clears the title and opens the login page when no user is logged
		// in. The other tabs restore the title, and only tab 0 shows btn_tel.
		if (tabHost.getCurrentTab() == 2) {
			mainBar.findViewById(R.id.btn_tel).setVisibility(View.GONE);
			if (!PageNavigator.isLoggedIn()) {
				PageNavigator.startSimpleBack(this, PageType.LOGIN);
			}
			((TextView) mainBar.findViewById(R.id.title)).setText("");
		} else {
			((TextView) mainBar.findViewById(R.id.title)).setText("易购商城");
			if (tabHost.getCurrentTab() == 0) {
				mainBar.findViewById(R.id.btn_tel).setVisibility(View.VISIBLE);
			} else {
				mainBar.findViewById(R.id.btn_tel).setVisibility(View.GONE);
			}
		}
		// Rebuilds the options menu for the newly selected tab.
		supportInvalidateOptionsMenu();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		super.onTouchEvent(event);
		// Only a press on the current tab's own view is handled. Returning true consumes the
		// touch, so the fragment's onComplete runs instead of the normal tab handling; any other
		// touch returns false and proceeds as usual.
		if (event.getAction() == MotionEvent.ACTION_DOWN && v.equals(tabHost.getCurrentTabView())) {
			Fragment fragment = this.getCurrentFragment();
			if (fragment != null && fragment instanceof CompleteCallback) {
				((CompleteCallback) fragment).onComplete();
				return true;
			}
		}
		return false;
	}
}
