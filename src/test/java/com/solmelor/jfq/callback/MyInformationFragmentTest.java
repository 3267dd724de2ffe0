/*
 * Checks the mine tab in both states. Logged in, it shows the balance and order-count badges and
 * opens each shortcut's page. Logged out, it opens LOGIN as soon as it shows and for every tap
 * except settings. newOrder places an order with a direct request, passing the user's id and token
 * among its pairs, and returns the reply body as the order id. Server state is set up before
 * openMain, so the tab reads it when it first loads.
 */
package com.solmelor.jfq.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.StartCase;
import com.solmelor.jfq.activity.MainActivity;
import com.solmelor.jfq.model.PageType;
import com.solmelor.jfq.model.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mine tab: balance, order-count badges and its shortcuts, logged in and out. */
@RunWith(RobolectricTestRunner.class)
public class MyInformationFragmentTest extends StartCase {

	private String newOrder(UserProfile user) throws InterruptedException {
		// The id and token are given explicitly among the key, value pairs of this request.
		return (String) request("launch_order", "userId", user.getUserId(), "token", user.getToken(), "vgoodsId", "101",
				"boothId", "501", "clerkId", "9001", "amount", "10000", "discountType", "1").get("body");
	}

	@Test
	public void balanceBadgesAndShortcutsWhenLoggedIn() throws Exception {
		UserProfile user = login("13800138001");
		// 12345 hundredths is expected to show as 123.45.
		server.setBalance(user.getUserId(), 12345);
		// Two orders: one confirmed on the server and one forced to status 14, so the confirmed
		// and sent badges each read 1.
		server.confirmOrder(newOrder(user));
		server.orders.get(newOrder(user)).status = 14;
		MainActivity main = openMain();

		main.selectTab(2);
		idle();

		// Once logged in, showing the tab starts no page, unlike the logged-out case.
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals("123.45", ((TextView) main.findViewById(R.id.amount)).getText().toString());
		// The badge text reads label then count, each followed by a newline.
		assertEquals("待支付\n1\n", texts(main.findViewById(R.id.confirmed)));
		assertEquals("待收货\n1\n", texts(main.findViewById(R.id.sent)));
		main.findViewById(R.id.confirmed).performClick();
		Intent orders = next(main);
		assertPage(PageType.ORDER_VIEWPAGER, orders);
		// The order pager opens on the "confirmed" status passed in its arguments.
		assertEquals("confirmed", orders.getBundleExtra("BUNDLE_KEY_ARGS").getString("status"));
		main.findViewById(R.id.rl_collect).performClick();
		assertPage(PageType.COLLECT, next(main));
		main.findViewById(R.id.header_layout).performClick();
		assertPage(PageType.WALLET, shadowOf(main).getNextStartedActivity());
		main.findViewById(R.id.rl_info).performClick();
		assertPage(PageType.USERINFO, shadowOf(main).getNextStartedActivity());
		main.findViewById(R.id.rl_invite_code).performClick();
		assertPage(PageType.INVITECODE, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void loggedOutEverythingButSettingsAsksForLogin() throws Exception {
		MainActivity main = openMain();
		main.selectTab(2);
		idle();
		// Showing the tab while logged out starts LOGIN right away.
		assertPage(PageType.LOGIN, shadowOf(main).getNextStartedActivity());

		main.findViewById(R.id.sent).performClick();
		assertPage(PageType.LOGIN, shadowOf(main).getNextStartedActivity());
		main.findViewById(R.id.rl_setting).performClick();
		assertPage(PageType.SETTING, shadowOf(main).getNextStartedActivity());
		// With no user, the sent badge shows its label and no count.
		assertEquals("待收货\n", texts(main.findViewById(R.id.sent)));
	}
}
