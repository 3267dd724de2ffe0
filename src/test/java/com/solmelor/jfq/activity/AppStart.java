package com.solmelor.jfq.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.solmelor.jfq.R;
import com.solmelor.jfq.StartCase;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (README): the app in its host, Robolectric, against the shop stand-in. It launches the
 * launcher activity and follows the activities the app starts, the guide pages into the main screen
 * and each of its tabs, printing what each screen shows. Run: mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends StartCase {

	@Test
	public void start() throws Exception {
		Activity splash = launch();
		print("启动页", splash.getWindow().getDecorView());
		Intent next = next(splash);
		Activity guide = open(next);
		if (guide instanceof WellcomeActivity) {
			ViewPager pager = (ViewPager) guide.findViewById(R.id.guidePagers);
			for (int page = 0; page < pager.getAdapter().getCount(); page++) {
				pager.setCurrentItem(page);
				print("引导页 " + (page + 1), (View) ((WellcomeActivity) guide).pages.get(page));
			}
			ArrayList<View> button = new ArrayList<View>();
			pager.findViewsWithText(button, "立即体验", View.FIND_VIEWS_WITH_TEXT);
			button.get(0).performClick();
			next = next(guide);
		}
		MainActivity main = open(next);
		idle();
		System.out.println("提示: " + ShadowToast.getTextOfLatestToast());
		print("主界面 标签栏", main.tabHost.getTabWidget());
		for (int tab = 0; tab < 3; tab++) {
			main.selectTab(tab);
			idle();
			print("主界面 标签 " + (tab + 1) + " 标题栏", main.getSupportActionBar().getCustomView());
			print("主界面 标签 " + (tab + 1), main.findViewById(R.id.realtabcontent));
			Intent started = shadowOf(main).getNextStartedActivity();
			if (started != null) {
				Activity page = open(started);
				idle();
				print("  它打开的页面 " + page.getActionBar().getTitle(), page.getWindow().getDecorView());
			}
		}
	}

	private static void print(String screen, View view) {
		System.out.println("== " + screen + " ==\n" + texts(view));
	}
}
