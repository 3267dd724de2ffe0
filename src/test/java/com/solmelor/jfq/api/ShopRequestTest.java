/*
 * A new ShopServer is started for every test, and GlobalConfig.apiBaseUrl is pointed at it so the
 * app's real request pipeline talks to it. stopServer stops it and clears GlobalConfig.userInfo,
 * and startServer empties the user cache, so no session carries over between tests. request
 * executes a RequestTask and pumps the main looper until its callback fires. fields and call add
 * the logged-in user's id and token, and login and newOrder chain those calls into a ready session
 * or order. Each test then reads the parsed reply and the server's public maps to see what
 * changed.
 */
package com.solmelor.jfq.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solmelor.jfq.cache.UserCache;
import com.solmelor.jfq.model.AddressInfo;
import com.solmelor.jfq.model.BankAccountInfo;
import com.solmelor.jfq.model.ContactInfo;
import com.solmelor.jfq.model.ListingInfo;
import com.solmelor.jfq.model.NameInfo;
import com.solmelor.jfq.model.OrderInfo;
import com.solmelor.jfq.model.ReceiptInfo;
import com.solmelor.jfq.model.UserProfile;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shop.ShopServer;

/**
 * The app's requests (RequestTask -> ApiClient -> ResponseParser) against the shop stand-in, one
 * test per family: what the parser hands back, the state the server changed, and its error replies.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopRequestTest {
	/**
	 * A fresh instance for each test; its public maps (orders, favorites, cards) and helpers let
	 * tests read and set state on the server side.
	 */
	private ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = new ShopServer();
		server.start();
		// Requests go to whatever this base names, so it is set before any test sends one.
		GlobalConfig.apiBaseUrl = server.getBaseUrl();
		// Clearing the cached user keeps a login saved by an earlier test out of this one.
		UserCache.getInstance(RuntimeEnvironment.getApplication()).clearUser();
	}

	@After
	public void stopServer() {
		server.stop();
		// GlobalConfig.userInfo is static, so it must be reset here or the next test's fields()
		// would send this test's id and token.
		GlobalConfig.userInfo = null;
	}

	/** Runs one request the way the app does and waits for its callback on the main looper. */
	private Object request(String type, Object... args) throws InterruptedException {
		// A one-element array holds the reply because the lambda can only capture effectively
		// final locals.
		final Object[] result = new Object[1];
		RequestTask task = new RequestTask(RuntimeEnvironment.getApplication(), type);
		task.setCallback(response -> result[0] = response);
		task.execute(args);
		// Polls at most 500 times with 10 ms sleeps, about five seconds, idling the main looper
		// each round so a callback posted there can run; if nothing arrives, the assertion fails
		// naming the request type.
		for (int i = 0; i < 500 && result[0] == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(type + " answered", result[0]);
		return result[0];
	}

	/** The form fields of a request, with the logged-in user's id and token as the app adds them. */
	private HashMap fields(Object... keysAndValues) {
		HashMap fields = new HashMap();
		// Arguments must come in key, value pairs; an odd count reads past the end and throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < keysAndValues.length; i += 2)
			fields.put(keysAndValues[i], keysAndValues[i + 1]);
		// When logged out no id or token is added, which is how auth_sms and login are sent.
		if (GlobalConfig.userInfo != null) {
			fields.put("userId", GlobalConfig.userInfo.getUserId());
			fields.put("token", GlobalConfig.userInfo.getToken());
		}
		return fields;
	}

	private HashMap call(String type, Object... keysAndValues) throws InterruptedException {
		// Passes the whole fields map as the task's single argument and casts the parsed reply to
		// a HashMap.
		return (HashMap) request(type, fields(keysAndValues));
	}

	private UserProfile login(String mobile) throws InterruptedException {
		call("auth_sms", "mobile", mobile);
		// server.smsCode returns the code issued by the auth_sms call just before.
		HashMap result = call("login", "mobile", mobile, "actCode", server.smsCode(mobile));
		GlobalConfig.userInfo = (UserProfile) result.get("body");
		// The user goes into both GlobalConfig and UserCache, so later requests and any code
		// reading the cache see the same session.
		UserCache.getInstance(RuntimeEnvironment.getApplication()).saveUser(GlobalConfig.userInfo);
		return GlobalConfig.userInfo;
	}

	private String newOrder(String amountYuan) throws InterruptedException {
		// The amount is sent in hundredths: 12.5 × 100 gives 1250, which ordersAndTheirStatuses
		// reads back from the server.
		call("launch_order", "vgoodsId", "101", "boothId", "501", "clerkId", "9001",
				"amount", "" + MoneyUtil.multiply(Double.valueOf(amountYuan), 100.0), "discountType", "1");
		// Takes the last key of server.orders as the new order's id, which depends on that map
		// keeping insertion order.
		return server.orders.keySet().toArray(new String[0])[server.orders.size() - 1];
	}

	@Test
	public void loginBySmsCode() throws Exception {
		// A seven-digit mobile is rejected with 10001 before any code is issued.
		HashMap badMobile = call("auth_sms", "mobile", "1380013");
		assertEquals("10001", badMobile.get("errorCode"));
		assertEquals("手机号格式不正确", badMobile.get("errorDesc"));

		assertEquals("true", call("auth_sms", "mobile", "13800138000").get("body"));
		HashMap badCode = call("login", "mobile", "13800138000", "actCode", "000000x");
		assertEquals("10003", badCode.get("errorCode"));
		assertEquals("验证码错误或已过期", badCode.get("errorDesc"));

		// A good code logs in a new account and returns the server's stored id, token and invite
		// code with no safety code; the code is used up, so smsCode then returns null.
		HashMap ok = call("login", "mobile", "13800138000", "actCode", server.smsCode("13800138000"));
		UserProfile user = (UserProfile) ok.get("body");
		ShopServer.User stored = server.user("13800138000");
		assertEquals("true", ok.get("new"));
		assertEquals(stored.id, user.getUserId());
		assertEquals(stored.token, user.getToken());
		assertEquals(stored.inviteCode, user.getInviteCode());
		assertEquals(null, user.getSafetyCode());
		assertEquals(null, server.smsCode("13800138000"));
	}

	@Test
	public void goodsListDetailAndClerks() throws Exception {
		GlobalConfig.goodsTypeList = new ArrayList();
		GlobalConfig.districtList = new ArrayList();
		GlobalConfig.districtCityLists = new ArrayList();
		// The three lists are emptied first so the sizes checked come from this sync alone.
		ApiClient.getInstance(RuntimeEnvironment.getApplication()).syncData();
		assertEquals(3, GlobalConfig.goodsTypeList.size());
		assertEquals(2, ((ArrayList) GlobalConfig.districtCityLists.get(0)).size());

		// pageSize 2000 keeps the whole category on one page; type 2 holds two listings.
		ArrayList floors = (ArrayList) call("vgoods_list", "pageNo", "1", "pageSize", "2000", "vgoodsTypeId", "2").get("body");
		assertEquals(2, floors.size());
		assertEquals("强化复合地板", ((ListingInfo) floors.get(0)).getTitle());

		ListingInfo detail = (ListingInfo) call("vgoods_detial", "vgoodsId", "103").get("body");
		assertEquals("实木地板", detail.getTitle());
		assertEquals(2, detail.getPictures().size());
		AddressInfo booth = (AddressInfo) detail.getBooths().get(0);
		assertEquals("鑫源地板", booth.getName());
		assertEquals("1", booth.getDiscountType());

		// get_clerks takes the booth object itself as its argument, not a fields map.
		ArrayList clerks = (ArrayList) ((HashMap) request("get_clerks", booth)).get("body");
		assertEquals("刘洋", ((NameInfo) clerks.get(0)).getName());

		// An unknown goods id answers with error 20001 instead of a body.
		assertEquals("20001", call("vgoods_detial", "vgoodsId", "999").get("errorCode"));
	}

	@Test
	public void favourites() throws Exception {
		login("13800138001");
		assertEquals("true", call("add_collect", "vgoodsId", "105").get("body"));
		assertTrue(((ListingInfo) call("vgoods_detial", "vgoodsId", "105").get("body")).isFavorite());
		ArrayList list = (ArrayList) call("collect_list", "pageSize", "2000").get("body");
		assertEquals("105", ((ListingInfo) list.get(0)).getId());

		assertEquals("true", call("del_collect", "vgoodsId", "105").get("body"));
		assertTrue(server.favorites.isEmpty());
		// After the delete the server's favourites are empty and the detail flag reads false
		// again.
		assertFalse(((ListingInfo) call("vgoods_detial", "vgoodsId", "105").get("body")).isFavorite());
	}

	@Test
	public void ordersAndTheirStatuses() throws Exception {
		login("13800138002");
		String id = newOrder("12.5");
		// 12.5 × 100 = 1250 is stored on the order.
		assertEquals(1250, server.orders.get(id).amount);
		HashMap groups = (HashMap) call("order_list", "pageSize", "200").get("body");
		// The order list reply groups orders by state; a fresh order sits under "unconfirmed".
		assertEquals(id, ((OrderInfo) ((ArrayList) groups.get("unconfirmed")).get(0)).getOrderId());

		// confirmOrder and shipOrder change the order on the server directly, outside the app's
		// requests.
		server.confirmOrder(id);
		assertEquals("00000", call("order_offline", "orderIds", id).get("errorCode"));
		server.shipOrder(id);
		ArrayList counts = (ArrayList) ((HashMap) request("get_order_count")).get("count");
		// Index 3 of the counts list is the group that holds the shipped order.
		assertEquals("1", ((BankAccountInfo) counts.get(3)).getCount());
		assertEquals("00000", call("order_receive", "orderId", id).get("errorCode"));

		ArrayList timeline = (ArrayList) call("order_detail", "orderId", id).get("body");
		// Index 4 of the timeline is the received step reached by order_receive.
		assertEquals("已收货", ((BankAccountInfo) timeline.get(4)).getName());
		HashMap cancel = call("order_cancel", "orderId", id);
		// Once received, the order can no longer be cancelled: error 20002.
		assertEquals("20002", cancel.get("errorCode"));
		assertEquals("当前状态不能取消", cancel.get("errorDesc"));
	}

	@Test
	public void wechatAndUnionPayLeaveOrdersUnpaidUntilPaid() throws Exception {
		login("13800138006");
		String id = newOrder("12.5");
		server.confirmOrder(id);
		// WxPay checks the amount against the order: 1000 instead of 1250 answers 20003.
		HashMap wrongAmount = call("WxPay", "orderIds", id, "amount", "1000");
		assertEquals("20003", wrongAmount.get("errorCode"));
		HashMap prepay = (HashMap) call("WxPay", "orderIds", id, "amount", "1250").get("body");
		// A pay_notice with returnCode -2 does not mark the order paid.
		call("pay_notice", "paymentId", prepay.get("out_trade_no"), "returnCode", "-2", "returnMsg", "");
		// unionPay answers a plain URL string rather than a HashMap, so request is called directly
		// instead of call.
		String url = (String) request("unionPay", fields("orderIds", id, "amount", "1250"));
		assertTrue(url.startsWith(server.getBaseUrl().replace("/backstage/api", "/union/")));
		// 12 is the status the order keeps after both unfinished payments; marking it paid moves
		// it to 13.
		assertEquals(12, server.orders.get(id).status);

		// The payment id is the text after the first '=' in the returned URL.
		server.markPaid(url.substring(url.indexOf('=') + 1));
		assertEquals(13, server.orders.get(id).status);
	}

	@Test
	public void refunds() throws Exception {
		login("13800138003");
		String id = newOrder("300");
		server.confirmOrder(id);
		call("order_offline", "orderIds", id);

		// 300.01 × 100 = 30001, one more than the 30000 the order holds, so the amount check
		// answers 20003.
		HashMap tooMuch = call("actualamount", "orderId", id, "amount", "" + MoneyUtil.multiply(300.01, 100.0));
		assertEquals("20003", tooMuch.get("errorCode"));
		// actualamount echoes the amount back as the body when it fits.
		assertEquals("30000", call("actualamount", "orderId", id, "amount", "30000").get("body"));
		assertEquals("true", call("refund", "orderId", id, "amount", "30000", "reason", "不想要了").get("body"));
		assertEquals(21, server.orders.get(id).status);

		server.refuseRefund(id);
		ArrayList refunds = (ArrayList) call("order_list", "pageSize", "200").get("refund");
		// After the server refuses, the order list's "refund" group shows status "refuse";
		// cancelling the refund then sets the latest refund record's status to 0.
		assertEquals("refuse", ((OrderInfo) refunds.get(0)).getStatus());
		assertEquals("00000", call("order_refund_cancel", "orderId", id).get("errorCode"));
		assertEquals(0, server.latestRefund(id).status);
	}

	@Test
	public void walletAndWithdrawals() throws Exception {
		UserProfile user = login("13800138004");
		// 50000 hundredths is a balance of 500.00.
		server.setBalance(user.getUserId(), 50000);
		HashMap wallet = (HashMap) request("get_wallet");
		assertEquals("50000", wallet.get("body"));
		// The wallet reply carries six entries under "count" next to the balance body.
		assertEquals(6, ((ArrayList) wallet.get("count")).size());

		// withdraw takes a whole-unit amount: 600 exceeds 500.00 and answers 30001, while 100
		// succeeds and cuts the balance by 10000 hundredths to 40000.
		HashMap shortBalance = (HashMap) request("withdraw", "600");
		assertEquals("30001", shortBalance.get("errorCode"));
		assertEquals("余额不足", shortBalance.get("errorDesc"));
		assertEquals("true", ((HashMap) request("withdraw", "100")).get("body"));
		assertEquals(40000, server.user("13800138004").balance);

		ReceiptInfo record = (ReceiptInfo) ((ArrayList) ((HashMap) request("get_wallet_list")).get("body")).get(0);
		// The record stores the withdrawal as negative hundredths: -10000 for 100.
		assertEquals(-10000, record.getAmount());
		assertEquals("提现到微信", record.getNote());
	}

	@Test
	public void bankCards() throws Exception {
		UserProfile user = login("13800138005");
		// Setting a safety code returns an updated profile, which becomes the session user for the
		// calls that follow.
		GlobalConfig.userInfo = (UserProfile) call("updata_user", "newSafetyCode", "123456").get("body");
		server.setBalance(user.getUserId(), 50000);
		assertEquals("00000", call("addUserCard", "bankName", "招商银行", "bankOpen", "望京支行",
				"bankAccount", "6225880123456789", "bankUserName", "张三").get("errorCode"));
		ContactInfo card = (ContactInfo) ((ArrayList) ((HashMap) request("userCards")).get("body")).get(0);
		assertEquals("6225880123456789", card.getCardNumber());

		// A wrong safety code answers 10005 and leaves the balance as it was; with the right code
		// 20000 is withdrawn, leaving 30000.
		HashMap badCode = call("applyToBank", "bankName", card.getBankName(), "bankOpen", card.getOpeningBank(), "bankAccount", card.getCardNumber(),
				"bankUserName", card.getHolderName(), "safetyCode", "654321", "amount", "20000");
		assertEquals("10005", badCode.get("errorCode"));
		assertEquals("true", call("applyToBank", "bankName", card.getBankName(), "bankOpen", card.getOpeningBank(), "bankAccount", card.getCardNumber(),
				"bankUserName", card.getHolderName(), "safetyCode", "123456", "amount", "20000").get("body"));
		assertEquals(30000, server.user("13800138005").balance);

		// The card is removed by its id, after which the server's card map is empty.
		assertEquals("00000", call("delUserCard", "id", card.getId()).get("errorCode"));
		assertTrue(server.cards.isEmpty());
	}
}
