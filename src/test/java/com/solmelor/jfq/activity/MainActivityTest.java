/*
 * Tests the main screen opened by openMain, against the shop server's version and search replies.
 * Each test reads the screen through texts(), which joins the visible texts with a newline after
 * each, and checks started activities with Robolectric's shadow. The version check runs on
 * opening, so the update tests set the server's latest version before each openMain. The same test
 * opens the screen three times, finishing the previous one first.
 */
package com.solmelor.jfq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.EditText;

import com.solmelor.jfq.R;
import com.solmelor.jfq.StartCase;
import com.solmelor.jfq.callback.GoodsListFragment;
import com.solmelor.jfq.callback.IndexFragment;
import com.solmelor.jfq.callback.MyInformationFragment;
import com.solmelor.jfq.model.PageType;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen: its tabs and action bars, the update and call dialogs, back, and the search bar. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends StartCase {

	/**
	 * Runs pending work first, since a tab switch commits its fragment later. The fragment is then
	 * looked up by the current tab's tag.
	 */
	private static Fragment current(MainActivity main) throws InterruptedException {
		idle();
		return main.getSupportFragmentManager().findFragmentByTag(main.tabHost.getCurrentTabTag());
	}

	@Test
	public void threeTabsInOrderWithTheirBarsAndLoginOnMine() throws Exception {
		MainActivity main = openMain();

		// With no newer version set on the server, opening reports the current version as the
		// latest in a toast.
		assertEquals("当前为最新版本", ShadowToast.getTextOfLatestToast());
		assertEquals("首页\n商品\n我的\n", texts(main.tabHost.getTabWidget()));
		assertTrue(current(main) instanceof IndexFragment);
		assertSame(main.mainBar, main.getSupportActionBar().getCustomView());
		assertEquals("易购商城\n客服\n", texts(main.mainBar));

		main.selectTab(1);
		assertTrue(current(main) instanceof GoodsListFragment);
		assertTrue(main.tabHost.getTabWidget().getChildAt(1).isSelected());
		assertSame(main.searchBar, main.getSupportActionBar().getCustomView());
		// The goods tab starts no page. The mine tab, with no user signed in, starts LOGIN.
		assertNull(shadowOf(main).getNextStartedActivity());

		main.selectTab(2);
		assertTrue(current(main) instanceof MyInformationFragment);
		assertSame(main.mainBar, main.getSupportActionBar().getCustomView());
		// On the mine tab the main bar is still the action bar's view but shows no text.
		assertEquals("", texts(main.mainBar));
		assertPage(PageType.LOGIN, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void newerVersionShowsTheUpdateDialogOptionalOrForced() throws Exception {
		// The update link is expected at /static/jfq.apk on the same host as the API, with the API
		// path replaced.
		String url = server.getBaseUrl().replace("/backstage/api", "/static/jfq.apk");
		server.latestVersion = "0.92";
		server.latestIntro = "修复了一些问题";
		MainActivity main = openMain();
		Dialog optional = ShadowDialog.getLatestDialog();
		assertEquals("发现新版本？\n修复了一些问题\n下次提醒\n马上更新\n", texts(optional.getWindow().getDecorView()));
		// In the optional dialog, "update now" opens the link and closes the dialog.
		optional.findViewById(R.id.dialog_positive).performClick();
		assertFalse(optional.isShowing());
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(url, view.getDataString());

		main.finish();
		server.latestVersion = "0.96";
		server.forceUpdate = true;
		server.latestIntro = "必须更新";
		main = openMain();
		Dialog forced = ShadowDialog.getLatestDialog();
		assertEquals("发现新版本？\n必须更新\n退出\n马上更新\n", texts(forced.getWindow().getDecorView()));
		// The forced dialog cannot be cancelled, and after "update now" it stays showing, so the
		// user cannot return to the app. Its other button reads "exit" instead of "remind me
		// later".
		assertFalse(shadowOf(forced).isCancelable());
		forced.findViewById(R.id.dialog_positive).performClick();
		assertTrue(forced.isShowing());
		assertEquals(url, shadowOf(main).getNextStartedActivity().getDataString());

		main.finish();
		// Compared part by part, a three-part version still counts as newer, so the optional
		// dialog appears again.
		server.latestVersion = "0.91.1";                 // newer part by part
		server.forceUpdate = false;
		server.latestIntro = "小更新";
		openMain();
		assertEquals("发现新版本？\n小更新\n下次提醒\n马上更新\n", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
	}

	@Test
	public void customerServiceCallsAfterConfirming() throws Exception {
		MainActivity main = openMain();

		// The phone button in the main bar asks before calling. Only the positive button starts
		// ACTION_CALL with the service number.
		main.mainBar.findViewById(R.id.btn_tel).performClick();

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("示例公司客服\n拨打400-000-0000咨询详情\n否\n是\n", texts(dialog.getWindow().getDecorView()));
		dialog.findViewById(R.id.dialog_positive).performClick();
		assertFalse(dialog.isShowing());
		Intent call = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:400-000-0000", call.getDataString());
	}

	@Test
	public void secondBackWithinTwoSecondsLeaves() throws Exception {
		MainActivity main = openMain();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

		// The first back only shows a toast and returns true without finishing. A second back
		// within two seconds finishes the activity.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertTrue(main.isFinishing());
	}

	@Test
	public void searchFromTheGoodsBar() throws Exception {
		MainActivity main = openMain();
		main.selectTab(1);
		EditText text = (EditText) main.searchBar.findViewById(R.id.edt_search);

		// An empty search is refused on the page with a toast, before any request.
		main.searchBar.findViewById(R.id.search_btn).performClick();
		assertEquals("搜索条件不能为空", ShadowToast.getTextOfLatestToast());

		// A term the server finds nothing for gives the "no results" toast after the reply, so
		// idle() runs before checking it.
		text.setText("没有这种商品");
		main.searchBar.findViewById(R.id.search_btn).performClick();
		idle();
		assertEquals("无搜索结果", ShadowToast.getTextOfLatestToast());

		text.setText("地板");
		main.searchBar.findViewById(R.id.search_btn).performClick();
		// A term with results starts SEARCH with the found goods under "data" in its arguments.
		// The server has two matches for this term.
		Intent page = next(main);
		assertPage(PageType.SEARCH, page);
		assertEquals(2, ((ArrayList) page.getBundleExtra("BUNDLE_KEY_ARGS").getSerializable("data")).size());

		// The x button clears the search text.
		main.searchBar.findViewById(R.id.x_btn).performClick();
		assertEquals("", text.getText().toString());
	}
}
