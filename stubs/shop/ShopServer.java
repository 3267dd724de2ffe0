/*
 * Stand-in for the shop server, which cannot be had here. A plain com.sun.net.httpserver server on
 * 127.0.0.1 with a free port: it answers the form POSTs of api.ApiClient (the "method" field picks
 * the operation) with the JSON replies api.ResponseParser reads, keeps its state in memory, seeded
 * from catalogue.json beside this file, and serves the catalogue's pictures (small PNGs) itself.
 * Amounts are cents, times epoch seconds. Errors are HTTP 200 with an errorCode other than "00000"
 * and a Chinese errorDesc. The merchant's steps, which have no request in the app, are the plain
 * methods confirmOrder, shipOrder, approveRefund, refuseRefund and setBalance. WeChat prepay and
 * UnionPay never count an order as paid by themselves, nor does the app's WeChat result notice:
 * only a test's own markPaid call does.
 */
package shop;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ShopServer implements HttpHandler {

	public static class User {
		public String id, mobile, token, name = "", inviteCode, inviterId, safetyCode, openId;
		public long balance;
	}

	public static class Order {
		public String id, userId, vgoodsId, boothId, clerkId, discountType, userNote, payWay;
		public long amount;
		public int status, createTime;
		public final List<int[]> history = new ArrayList<>(); // {status, time}
	}

	public static class Refund {
		public String id, orderId, reason;
		public long amount, actualAmount;
		public int status, createTime; // 1 applicant, 2 agree, 3 refuse, 0 cancel
	}

	public static class Payment {
		public String id, userId, channel, state = "created"; // created, paid, failed, cancelled
		public List<String> orderIds;
		public long amount;
	}

	public final Map<String, User> users = new LinkedHashMap<>();
	public final Map<String, Order> orders = new LinkedHashMap<>();
	public final List<Refund> refunds = new ArrayList<>();
	public final Map<String, Payment> payments = new LinkedHashMap<>();
	public final Map<String, String> smsCodes = new HashMap<>();
	public final Set<String> devices = new HashSet<>();
	/** The latest release the update check reports: version, forced or not, its intro text. */
	public String latestVersion = "0.91", latestIntro = "当前为最新版本";
	public boolean forceUpdate;
	public final List<JSONObject> favorites = new ArrayList<>(), cards = new ArrayList<>(), walletRecords = new ArrayList<>(),
			withdrawals = new ArrayList<>(), feedbacks = new ArrayList<>(), loanApplications = new ArrayList<>();

	private static final String[][] COUNTED = {{"11", "待确认"}, {"12", "待支付"}, {"13", "待发货"}, {"14", "待收货"}, {"15", "已收货"}, {"21", "退款"}};

	private final JSONObject catalogue;
	private final Random random = new Random();
	private HttpServer http;
	private int seq = 100000;

	private static class Fail extends RuntimeException {
		final String code;

		Fail(String code, String desc) {
			super(desc);
			this.code = code;
		}
	}

	/** Reads stubs/shop/catalogue.json from the project directory (the working directory of tests and the start). */
	public ShopServer() throws Exception {
		catalogue = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs", "shop", "catalogue.json")), StandardCharsets.UTF_8));
	}

	public void start() throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		http.createContext("/", this);
		http.start();
	}

	public void stop() {
		http.stop(0);
	}

	/** The value for GlobalConfig.apiBaseUrl. */
	public String getBaseUrl() {
		return host() + "/backstage/api";
	}

	private String host() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	// ---- the merchant's and the tests' own steps ----

	public synchronized String smsCode(String mobile) {
		return smsCodes.get(mobile);
	}

	public synchronized User user(String mobile) {
		for (User u : users.values())
			if (u.mobile.equals(mobile))
				return u;
		return null;
	}

	public synchronized void confirmOrder(String orderId) {
		move(orders.get(orderId), 11, 12);
	}

	public synchronized void shipOrder(String orderId) {
		move(orders.get(orderId), 13, 14);
	}

	public synchronized void approveRefund(String orderId) {
		latestRefund(orderId).status = 2;
	}

	public synchronized void refuseRefund(String orderId) {
		latestRefund(orderId).status = 3;
	}

	public synchronized void setBalance(String userId, long cents) {
		users.get(userId).balance = cents;
	}

	/** A test's own call: counts a WeChat or UnionPay payment as paid, moving its orders from 12 to 13. */
	public synchronized void markPaid(String paymentId) {
		Payment p = payments.get(paymentId);
		if (!p.state.equals("paid")) {
			p.state = "paid";
			for (String id : p.orderIds) {
				Order o = orders.get(id);
				if (o.status == 12) {
					move(o, 12, 13);
					o.payWay = p.channel;
				}
			}
		}
	}

	public synchronized Refund latestRefund(String orderId) {
		Refund latest = null;
		for (Refund r : refunds)
			if (r.orderId.equals(orderId))
				latest = r;
		return latest;
	}

	private void move(Order o, int from, int to) {
		if (o.status != from)
			throw new Fail("20002", "当前状态不允许该操作");
		o.status = to;
		o.history.add(new int[] {to, now()});
	}

	// ---- HTTP ----

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] out;
		String type = "application/json;charset=UTF-8";
		if (path.startsWith("/static/") && path.endsWith(".png")) {
			out = png(path);
			type = "image/png";
		} else if (path.startsWith("/union/")) {
			out = unionPage(ex.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8);
			type = "text/html;charset=UTF-8";
		} else {
			ByteArrayOutputStream in = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = ex.getRequestBody().read(buf)) != -1;)
				in.write(buf, 0, n);
			Map<String, String> f = form(in.toString("UTF-8"));
			out = answer(f).getBytes(StandardCharsets.UTF_8);
			if ("union/pay".equals(f.get("method")))
				type = "text/plain;charset=UTF-8";
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	/** The app sends URL-encoded k=v pairs joined by '&'. */
	static Map<String, String> form(String body) throws IOException {
		Map<String, String> f = new HashMap<>();
		for (String part : body.split("&")) {
			int eq = part.indexOf('=');
			if (eq > 0)
				f.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
		}
		return f;
	}

	synchronized String answer(Map<String, String> f) {
		try {
			Object body = call(f.get("method"), f);
			if ("union/pay".equals(f.get("method")))
				return (String) body;
			return obj("errorCode", "00000", "errorDesc", "成功", "respBody", body).toString();
		} catch (Fail e) {
			if ("union/pay".equals(f.get("method")))
				return "";
			return obj("errorCode", e.code, "errorDesc", e.getMessage()).toString();
		} catch (Exception e) {
			e.printStackTrace();
			return obj("errorCode", "99999", "errorDesc", "系统繁忙").toString();
		}
	}

	// ---- the 39 methods ----

	private Object call(String method, Map<String, String> f) throws Exception {
		User u;
		Order o;
		switch (method == null ? "" : method) {
		case "device/reg":
			need(f.get("deviceNO"), "参数错误");
			devices.add(f.get("deviceNO"));
			return "true";
		case "device/signin":
			return "" + devices.contains(f.get("deviceNO"));
		case "sys/update-check":
			return obj("lastVersion", latestVersion, "forceUpdate", "" + forceUpdate, "downloadUrl", host() + "/static/jfq.apk",
					"versions", new JSONArray().put(obj("intro", latestIntro)));
		case "sys/syncdata":
			return obj("vgoodsTypes", catalogue.getJSONArray("vgoodsTypes"), "districtMaterCities", catalogue.getJSONArray("districts"));
		case "sys/countdata":
			Set<String> owners = new HashSet<>();
			for (JSONObject b : list(catalogue.getJSONArray("booths")))
				owners.add(b.getString("owner"));
			return obj("boothNum", "" + catalogue.getJSONArray("booths").length(), "agentNum", "" + owners.size());
		case "sys/send-actcode":
			if (f.get("mobile") == null || !f.get("mobile").matches("1\\d{10}"))
				throw new Fail("10001", "手机号格式不正确");
			smsCodes.put(f.get("mobile"), String.format("%06d", random.nextInt(1000000)));
			return "true";
		case "sys/login":
			checkSmsCode(f);
			u = user(f.get("mobile"));
			boolean created = u == null;
			if (created) {
				u = new User();
				u.id = next();
				u.mobile = f.get("mobile");
				do
					u.inviteCode = token().substring(0, 6).toUpperCase();
				while (byInviteCode(u.inviteCode) != null);
				users.put(u.id, u);
			}
			u.token = token();
			return userJson(u, created);
		case "user/update":
			u = auth(f);
			User inviter = null;
			if (f.get("newSafetyCode") != null && u.safetyCode != null && !u.safetyCode.equals(f.get("safetyCode")))
				throw new Fail("10005", "原安全码错误");
			if (f.get("name") != null)
				need(f.get("name"), "姓名不能为空");
			if (f.get("inviteCode") != null && !f.get("inviteCode").isEmpty()) {
				inviter = byInviteCode(f.get("inviteCode"));
				if (inviter == null || inviter == u)
					throw new Fail("20001", "邀请码不存在");
			}
			if (f.get("newSafetyCode") != null)
				u.safetyCode = f.get("newSafetyCode");
			if (f.get("name") != null)
				u.name = f.get("name").trim();
			if (inviter != null && u.inviterId == null)
				u.inviterId = inviter.id;
			return userJson(u, false);
		case "user/update-mobile":
			u = auth(f);
			checkSafetyCode(u, f.get("safetyCode"));
			checkSmsCode(f);
			if (user(f.get("mobile")) != null && user(f.get("mobile")) != u)
				throw new Fail("10006", "手机号已被使用");
			u.mobile = f.get("mobile");
			return userJson(u, false);
		case "wechat/openidbinding":
			u = auth(f);
			checkSafetyCode(u, f.get("safetyCode"));
			need(f.get("Code"), "微信授权失败");
			String openId = "o" + hex("SHA-1", f.get("Code")).substring(0, 27);
			for (User other : users.values())
				if (openId.equals(other.openId) && other != u)
					throw new Fail("10006", "该微信已绑定其他账号");
			u.openId = openId;
			return "true";
		case "sys/feedback":
			u = auth(f);
			need(f.get("content"), "反馈内容不能为空");
			feedbacks.add(obj("id", next(), "userId", u.id, "subject", f.get("subject"), "content", f.get("content"), "createTime", "" + now()));
			return "true";
		case "vgoods/list":
			List<JSONObject> found = new ArrayList<>();
			for (JSONObject g : list(catalogue.getJSONArray("vgoods"))) {
				if (f.get("name") != null && !g.getString("name").toLowerCase().contains(f.get("name").trim().toLowerCase()))
					continue;
				if (f.get("vgoodsTypeId") != null && !g.getString("typeId").equals(f.get("vgoodsTypeId")))
					continue;
				if (f.get("matCityId") != null && !soldIn(g, f.get("matCityId")))
					continue;
				if ("1".equals(f.get("onlyFavo")) && favorite(f.get("userId"), g.getString("id")) == null)
					continue;
				found.add(obj("id", g.getString("id"), "name", g.getString("name"), "icon", icon(g.getString("id")), "initial", g.getString("initial")));
			}
			Collections.sort(found, (a, b) -> (a.optString("initial") + a.optString("name")).compareTo(b.optString("initial") + b.optString("name")));
			return page(found, f, "results");
		case "vgoods/detail":
			JSONObject g = goods(f.get("vgoodsId"));
			u = users.get(f.get("userId"));
			boolean inFavorites = u != null && u.token.equals(f.get("token")) && favorite(u.id, g.getString("id")) != null;
			JSONArray pictures = new JSONArray();
			for (int i = 1; i <= g.getInt("pictures"); i++)
				pictures.put(obj("id", g.getString("id") + i, "url", host() + "/static/vgoods/" + g.getString("id") + "-" + i + ".png"));
			JSONArray booths = new JSONArray();
			for (String id : strings(g.getJSONArray("booths")))
				booths.put(booth(id));
			return obj("id", g.getString("id"), "name", g.getString("name"), "intro", g.getString("intro"), "icon", icon(g.getString("id")),
					"inFavorites", "" + inFavorites, "pictures", pictures, "booths", booths);
		case "booth/clerks":
			return booth(f.get("boothId")).getJSONArray("clerks");
		case "favorites/list":
			u = auth(f);
			JSONArray favs = new JSONArray();
			for (int i = favorites.size() - 1; i >= 0 && favs.length() < num(f.get("pageSize"), 20); i--) {
				JSONObject fav = favorites.get(i);
				if (fav.getString("userId").equals(u.id)) {
					g = goods(fav.getString("vgoodsId"));
					favs.put(obj("id", fav.getString("id"), "vgoods", obj("id", g.getString("id"), "name", g.getString("name"), "icon", icon(g.getString("id")))));
				}
			}
			return favs;
		case "favorites/add":
			u = auth(f);
			goods(f.get("vgoodsId"));
			if (favorite(u.id, f.get("vgoodsId")) == null)
				favorites.add(obj("id", next(), "userId", u.id, "vgoodsId", f.get("vgoodsId"), "createTime", "" + now()));
			return "true";
		case "favorites/del":
			u = auth(f);
			goods(f.get("vgoodsId"));
			favorites.remove(favorite(u.id, f.get("vgoodsId")));
			return "true";
		case "order/create":
			u = auth(f);
			g = goods(f.get("vgoodsId"));
			if (!strings(g.getJSONArray("booths")).contains(f.get("boothId")))
				throw new Fail("20001", "店铺不存在");
			if (clerk(booth(f.get("boothId")), f.get("clerkId")) == null)
				throw new Fail("20001", "店员不存在");
			o = new Order();
			o.amount = cents(f.get("amount"));
			o.id = next();
			o.userId = u.id;
			o.vgoodsId = f.get("vgoodsId");
			o.boothId = f.get("boothId");
			o.clerkId = f.get("clerkId");
			o.discountType = f.get("discountType");
			o.userNote = f.get("userNote") == null ? "" : f.get("userNote");
			o.status = 11;
			o.createTime = now();
			o.history.add(new int[] {11, o.createTime});
			orders.put(o.id, o);
			return o.id;
		case "order/list":
			u = auth(f);
			List<JSONObject> rows = new ArrayList<>();
			for (Order each : ordersOf(u))
				rows.add(orderJson(each));
			return page(rows, f, "results");
		case "refund/refundstatus":
			u = auth(f);
			rows = new ArrayList<>();
			for (Order each : ordersOf(u)) {
				Refund r = latestRefund(each.id);
				if (r != null) {
					JSONObject order = orderJson(each);
					order.put("vgoodsName", order.getJSONObject("vgoods").getString("name"));
					order.put("boothName", order.getJSONObject("booth").getString("name"));
					order.put("clerkName", order.getJSONObject("clerk").getString("name"));
					rows.add(obj("id", r.id, "amount", "" + r.amount, "actualAmount", "" + r.actualAmount, "status", "" + r.status, "order", order));
				}
			}
			return page(rows, f, "results");
		case "order/count":
			u = auth(f);
			JSONArray counts = new JSONArray();
			for (String[] c : COUNTED) {
				int n = 0;
				for (Order each : ordersOf(u))
					if (("" + each.status).equals(c[0]))
						n++;
				counts.put(obj("id", c[0], "name", c[1], "count", "" + n));
			}
			return counts;
		case "order/statusList":
			o = ownOrder(auth(f), f.get("orderId"));
			JSONArray history = new JSONArray();
			for (int i = 0; i < o.history.size(); i++)
				history.put(obj("id", "" + (i + 1), "createTime", "" + o.history.get(i)[1], "status", "" + o.history.get(i)[0]));
			return history;
		case "order/cancel":
			o = ownOrder(auth(f), f.get("orderId"));
			if (o.status != 11 && o.status != 12)
				throw new Fail("20002", "当前状态不能取消");
			move(o, o.status, 90);
			return "true";
		case "order/receive":
			o = ownOrder(auth(f), f.get("orderId"));
			move(o, 14, 15);
			return "true";
		case "refund/actualamount":
			o = ownOrder(auth(f), f.get("orderId"));
			return "" + refundAmount(o, f);
		case "refund/applicant":
			o = ownOrder(auth(f), f.get("orderId"));
			Refund r = new Refund();
			r.amount = refundAmount(o, f);
			r.actualAmount = r.amount;
			r.id = next();
			r.orderId = o.id;
			r.reason = f.get("reason") == null ? "" : f.get("reason");
			r.status = 1;
			r.createTime = now();
			refunds.add(r);
			move(o, o.status, 21);
			return "true";
		case "refund/cancel":
			o = ownOrder(auth(f), f.get("orderId"));
			r = latestRefund(o.id);
			if (r == null || (r.status != 3 && r.status != 1))
				throw new Fail("20002", "当前状态不能取消退款");
			r.status = 0;
			return "true";
		case "wechat/getPrepayId":
			Payment p = payment(auth(f), f, "wx", "P");
			// The appid and partnerid are fixed values, and the sign is the upper-case MD5 hex of
			// the payment id followed by the amount in cents. A WeChat Pay prepay answer is
			// instead signed over its appid, partnerid, prepayid, package, noncestr and timestamp
			// fields. WXAPIFactory's sendReq here never reads any of them.
			return obj("appid", "wx0000000000000000", "partnerid", "1900000109", "prepayid", "wx" + p.id, "packageValue", "Sign=WXPay",
					"noncestr", token().substring(0, 16), "timestamp", "" + now(), "sign", hex("MD5", p.id + p.amount).toUpperCase(), "out_trade_no", p.id);
		case "wechat/notice":
			u = auth(f);
			p = payments.get(f.get("paymentId"));
			if (p == null || !p.userId.equals(u.id))
				throw new Fail("20001", "支付记录不存在");
			// Records what the app was told; a reported success ("reported") waits for WeChat's own confirmation (markPaid).
			if (p.state.equals("created"))
				p.state = "0".equals(f.get("returnCode")) ? "reported" : "-2".equals(f.get("returnCode")) ? "cancelled" : "failed";
			return "true";
		case "union/pay":
			p = payment(auth(f), f, "union", "U");
			return host() + "/union/page?paymentId=" + p.id;
		case "payment/offline":
			u = auth(f);
			for (Order each : payable(u, f.get("orderIds"))) {
				move(each, 12, 13);
				each.payWay = "offline";
			}
			return "true";
		case "user/wallet":
			return "" + auth(f).balance;
		case "user/wallet-items":
			u = auth(f);
			rows = new ArrayList<>();
			for (int i = walletRecords.size() - 1; i >= 0; i--)
				if (walletRecords.get(i).getString("userId").equals(u.id))
					rows.add(walletRecords.get(i));
			return page(rows, f, "items");
		case "withdraw/apply":
			u = auth(f);
			withdraw(u, cents(f.get("amount")), "wx", "提现到微信", f);
			return "true";
		case "withdraw/userCards":
			u = auth(f);
			JSONArray mine = new JSONArray();
			for (JSONObject card : cards)
				if (card.getString("userId").equals(u.id))
					mine.put(card);
			return mine;
		case "withdraw/addUserCard":
			u = auth(f);
			for (String key : new String[] {"bankName", "bankOpen", "bankAccount", "bankUserName"})
				need(f.get(key), "请填写完整的银行卡信息");
			for (JSONObject card : cards)
				if (card.getString("userId").equals(u.id) && card.getString("bankAccount").equals(f.get("bankAccount")))
					throw new Fail("20002", "该银行卡已添加");
			String cardId = next();
			cards.add(obj("id", cardId, "userId", u.id, "bankName", f.get("bankName"), "bankOpen", f.get("bankOpen"),
					"bankUserName", f.get("bankUserName"), "bankAccount", f.get("bankAccount")));
			return cardId;
		case "withdraw/delUserCard":
			u = auth(f);
			for (JSONObject card : cards)
				if (card.getString("id").equals(f.get("id")) && card.getString("userId").equals(u.id)) {
					cards.remove(card);
					return "true";
				}
			throw new Fail("20001", "银行卡不存在");
		case "withdraw/applyToBank":
			u = auth(f);
			checkSafetyCode(u, f.get("safetyCode"));
			for (String key : new String[] {"bankName", "bankOpen", "bankAccount", "bankUserName"})
				need(f.get(key), "请填写完整的银行卡信息");
			long amount = cents(f.get("amount"));
			if (amount < 10000)
				throw new Fail("30002", "银行卡最低提现金额为100");
			String account = f.get("bankAccount").replace(" ", "");
			withdraw(u, amount, "bank", "提现到银行卡(尾号" + account.substring(Math.max(0, account.length() - 4)) + ")", f);
			return "true";
		case "cardapply/create":
			u = auth(f);
			for (String key : new String[] {"name", "mobile", "address", "area", "amount"})
				need(f.get(key), "请填写完整的申请信息");
			if (!f.get("mobile").matches("1\\d{10}"))
				throw new Fail("10001", "手机号格式不正确");
			if (!f.get("amount").trim().matches("\\d+(\\.\\d+)?") || new BigDecimal(f.get("amount").trim()).signum() <= 0)
				throw new Fail("10001", "金额不正确");
			String applyId = next();
			loanApplications.add(obj("id", applyId, "userId", u.id, "name", f.get("name"), "mobile", f.get("mobile"), "address", f.get("address"),
					"area", f.get("area"), "amount", f.get("amount"), "createTime", "" + now()));
			return applyId;
		default:
			throw new Fail("99999", "未知接口");
		}
	}

	// ---- rules shared by several methods ----

	private User auth(Map<String, String> f) {
		User u = users.get(f.get("userId"));
		if (u == null || !u.token.equals(f.get("token")))
			throw new Fail("10002", "登录已失效，请重新登录");
		return u;
	}

	private void checkSmsCode(Map<String, String> f) {
		String code = smsCodes.get(f.get("mobile"));
		if (code == null || !code.equals(f.get("actCode")))
			throw new Fail("10003", "验证码错误或已过期");
		smsCodes.remove(f.get("mobile"));
	}

	private void checkSafetyCode(User u, String code) {
		if (u.safetyCode == null)
			throw new Fail("10005", "请先设置安全码");
		if (!u.safetyCode.equals(code))
			throw new Fail("10005", "安全码错误");
	}

	private static void need(String value, String desc) {
		if (value == null || value.trim().isEmpty())
			throw new Fail("10001", desc);
	}

	/** The app sends cents made by MoneyUtil.multiply; any decimal text is rounded to whole cents. */
	private static long cents(String value) {
		long cents;
		try {
			cents = new BigDecimal(value.trim()).setScale(0, RoundingMode.HALF_UP).longValue();
		} catch (RuntimeException e) {
			throw new Fail("20003", "金额不正确");
		}
		if (cents <= 0)
			throw new Fail("20003", "金额不正确");
		return cents;
	}

	private long refundAmount(Order o, Map<String, String> f) {
		Refund last = latestRefund(o.id);
		if (!(o.status >= 13 && o.status <= 15 || o.status == 21 && (last.status == 0 || last.status == 3)))
			throw new Fail("20002", "当前状态不能申请退款");
		long amount = cents(f.get("amount"));
		if (amount > o.amount)
			throw new Fail("20003", "退款金额不能大于订单金额");
		return amount;
	}

	private List<Order> payable(User u, String orderIds) {
		List<Order> list = new ArrayList<>();
		for (String id : (orderIds == null ? "" : orderIds).split(",")) {
			Order o = ownOrder(u, id);
			if (o.status != 12)
				throw new Fail("20002", "订单当前不能支付");
			list.add(o);
		}
		return list;
	}

	/** WeChat prepay and UnionPay: a payment that stays "created" (unpaid). */
	private Payment payment(User u, Map<String, String> f, String channel, String prefix) {
		long sum = 0;
		List<String> ids = new ArrayList<>();
		for (Order o : payable(u, f.get("orderIds"))) {
			sum += o.amount;
			ids.add(o.id);
		}
		if (cents(f.get("amount")) != sum)
			throw new Fail("20003", "支付金额与订单金额不符");
		Payment p = new Payment();
		p.id = prefix + next();
		p.userId = u.id;
		p.channel = channel;
		p.orderIds = ids;
		p.amount = sum;
		payments.put(p.id, p);
		return p;
	}

	private void withdraw(User u, long amount, String channel, String note, Map<String, String> f) throws Exception {
		if (amount > u.balance)
			throw new Fail("30001", "余额不足");
		u.balance -= amount;
		walletRecords.add(obj("id", next(), "userId", u.id, "amount", "" + (-amount), "note", note, "createTime", "" + now()));
		withdrawals.add(obj("id", next(), "userId", u.id, "channel", channel, "amount", "" + amount, "bankName", f.get("bankName"),
				"bankAccount", f.get("bankAccount"), "bankUserName", f.get("bankUserName"), "status", "pending", "createTime", "" + now()));
	}

	private Order ownOrder(User u, String orderId) {
		Order o = orders.get(orderId);
		if (o == null || !o.userId.equals(u.id))
			throw new Fail("20001", "订单不存在");
		return o;
	}

	private List<Order> ordersOf(User u) {
		List<Order> list = new ArrayList<>();
		for (Order o : orders.values())
			if (o.userId.equals(u.id))
				list.add(0, o);
		return list;
	}

	private JSONObject orderJson(Order o) throws Exception {
		return obj("id", o.id, "vgoodsId", o.vgoodsId, "boothId", o.boothId, "userNote", o.userNote, "createTime", "" + o.createTime,
				"amount", "" + o.amount, "status", "" + o.status, "vgoods", obj("id", o.vgoodsId, "name", goods(o.vgoodsId).getString("name")),
				"booth", obj("id", o.boothId, "name", booth(o.boothId).getString("name")),
				"clerk", obj("id", o.clerkId, "name", clerk(booth(o.boothId), o.clerkId).getString("name")));
	}

	private JSONObject userJson(User u, boolean newUser) throws Exception {
		return obj("id", u.id, "mobile", u.mobile, "token", u.token, "name", u.name, "nickName", u.name, "inviteCode", u.inviteCode,
				"qrCode", host() + "/static/qr/" + u.inviteCode + ".png", "safetyCode", u.safetyCode == null ? "" : "1", "newUser", "" + newUser);
	}

	private User byInviteCode(String code) {
		for (User u : users.values())
			if (u.inviteCode.equalsIgnoreCase(code))
				return u;
		return null;
	}

	private JSONObject favorite(String userId, String vgoodsId) throws Exception {
		for (JSONObject fav : favorites)
			if (fav.getString("userId").equals(userId) && fav.getString("vgoodsId").equals(vgoodsId))
				return fav;
		return null;
	}

	private JSONObject goods(String id) throws Exception {
		for (JSONObject g : list(catalogue.getJSONArray("vgoods")))
			if (g.getString("id").equals(id))
				return g;
		throw new Fail("20001", "商品不存在");
	}

	private JSONObject booth(String id) throws Exception {
		for (JSONObject b : list(catalogue.getJSONArray("booths")))
			if (b.getString("id").equals(id))
				return b;
		throw new Fail("20001", "店铺不存在");
	}

	private JSONObject clerk(JSONObject booth, String id) throws Exception {
		for (JSONObject c : list(booth.getJSONArray("clerks")))
			if (c.getString("id").equals(id))
				return c;
		return null;
	}

	private boolean soldIn(JSONObject g, String matCityId) throws Exception {
		for (String id : strings(g.getJSONArray("booths")))
			if (booth(id).getString("materialsCityId").equals(matCityId))
				return true;
		return false;
	}

	private String icon(String vgoodsId) {
		return host() + "/static/vgoods/" + vgoodsId + ".png";
	}

	private String unionPage(String query) {
		Payment p;
		synchronized (this) {
			p = payments.get(query == null ? "" : query.replace("paymentId=", ""));
		}
		return "<html><body><h3>银联支付</h3>" + (p == null ? "支付记录不存在" : "金额：" + p.amount / 100.0 + " 元，"
				+ (p.state.equals("paid") ? "已支付" : "待支付")) + "</body></html>";
	}

	// ---- small helpers ----

	private static JSONObject page(List<JSONObject> all, Map<String, String> f, String key) throws Exception {
		int no = num(f.get("pageNo"), 1), size = num(f.get("pageSize"), 20);
		List<JSONObject> part = all.subList(Math.min(all.size(), (no - 1) * size), Math.min(all.size(), no * size));
		return obj("pageNo", "" + no, "pageSize", "" + size, "totalPage", "" + ((all.size() + size - 1) / size),
				"totalRecord", "" + all.size(), key, new JSONArray(part));
	}

	private static int num(String value, int otherwise) {
		return value == null || !value.matches("\\d+") || value.equals("0") ? otherwise : Integer.parseInt(value);
	}

	private static JSONObject obj(Object... pairs) {
		try {
			JSONObject o = new JSONObject();
			for (int i = 0; i < pairs.length; i += 2)
				o.put((String) pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
			return o;
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	private static List<JSONObject> list(JSONArray array) throws Exception {
		List<JSONObject> list = new ArrayList<>();
		for (int i = 0; i < array.length(); i++)
			list.add(array.getJSONObject(i));
		return list;
	}

	private static List<String> strings(JSONArray array) throws Exception {
		List<String> list = new ArrayList<>();
		for (int i = 0; i < array.length(); i++)
			list.add(array.getString(i));
		return list;
	}

	private String next() {
		return "" + (++seq);
	}

	private String token() {
		String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 32; i++)
			sb.append(chars.charAt(random.nextInt(chars.length())));
		return sb.toString();
	}

	private static int now() {
		return (int) (System.currentTimeMillis() / 1000);
	}

	private static String hex(String algorithm, String text) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8)))
			sb.append(String.format("%02x", b));
		return sb.toString();
	}

	/** A 16x16 PNG of one colour taken from the path, so each picture looks different. */
	private static byte[] png(String path) throws IOException {
		int rgb = path.hashCode() & 0x7f7f7f | 0x404040;
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (int y = 0; y < 16; y++) {
			raw.write(0);
			for (int x = 0; x < 16; x++) {
				raw.write(rgb >> 16);
				raw.write(rgb >> 8);
				raw.write(rgb);
			}
		}
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		DeflaterOutputStream deflater = new DeflaterOutputStream(zipped);
		deflater.write(raw.toByteArray());
		deflater.close();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
		chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(16).putInt(16).put(new byte[] {8, 2, 0, 0, 0}).array());
		chunk(png, "IDAT", zipped.toByteArray());
		chunk(png, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes(StandardCharsets.US_ASCII));
		crc.update(data);
		out.write(ByteBuffer.allocate(4).putInt(data.length).array());
		out.write(type.getBytes(StandardCharsets.US_ASCII));
		out.write(data);
		out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}
}
