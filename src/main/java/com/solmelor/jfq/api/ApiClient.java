/*
 * Wraps server calls as methods that put a "method" name into a map of form fields, turn the map
 * into a URL-encoded body with buildParams, and post it to GlobalConfig.apiBaseUrl through
 * HttpUtils.postWithRetry. The reply map is read for an Integer "status" and a
 * ByteArrayOutputStream "body". A 200 with a body is decoded to a string and handed to one
 * ResponseParser method, whose HashMap becomes the result. Any other reply makes most methods
 * return errorCode "-1" with a fixed Chinese message saying the network is poor and data could not
 * be fetched. unionPay and syncData are the exceptions. One shared instance, built on the first
 * getInstance call, keeps the Context that HttpUtils, ResponseParser and StatisticsIdUtils receive
 * on every call.
 */
package com.solmelor.jfq.api;

import android.content.Context;
import android.net.Uri;

import com.solmelor.jfq.model.AddressInfo;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Instances come only from getInstance, because the constructor is private. All public methods
 * post synchronously and return only after the HTTP helper and the parser have finished.
 */
public class ApiClient {
	/**
	 * Declared volatile so that a thread which sees a non-null value in the unlocked check in
	 * getInstance also sees the fully constructed object and its context.
	 */
	private static volatile ApiClient instance = null;
	/**
	 * Set once by the constructor and never reassigned. As a field of the static singleton, the
	 * Context it holds stays reachable for as long as the class is loaded.
	 */
	private Context context = null;
	
	private ApiClient(Context context) {
		this.context = context;
	}
	
	/**
	 * Double-checked locking. The fast path reads instance without a lock, and only a null result
	 * enters the synchronized initInstance. The Context of the first call is the one kept, and
	 * later callers' Context arguments are ignored even when they differ.
	 */
	public static ApiClient getInstance(Context context) {
		if (instance == null) {
			initInstance(context);
		}
		return instance;
	}
	
	private synchronized static void initInstance(Context context) {
		// Checked again under the class lock because two threads can both pass the outer null
		// test. Without this second test the later thread would replace the instance the first one
		// had just made.
		if (instance == null) {
			instance = new ApiClient(context);
		}
	}

	/**
	 * Puts "method" into the caller's map, and buildParams adds four more entries, so the map
	 * comes back changed. The map must be non-null. If the same map is passed to another call,
	 * "method" is replaced and every other pair is sent again.
	 */
	public HashMap refundApplicant(HashMap fields) {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap result = new HashMap();
		fields.put("method", "refund/applicant");
		
		String params = buildParams(fields);
		// The casts below expect postWithRetry's map to hold an Integer under "status" and a
		// ByteArrayOutputStream under "body". Other types there throw ClassCastException out of
		// this method.
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		// A missing status and any status other than 200 both take the else branch. A 200 with no
		// body skips both branches and returns the empty map without an errorCode key.
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				// toString decodes the collected bytes with the platform default charset.
				String content = outStream.toString();
				// The parser's map replaces the empty result instead of being merged into it, so
				// the result holds only the keys the parser produced.
				result = ResponseParser.getInstance(context).parseResponse(content);
			}
			
		} else {
			// errorCode is the String "-1", not a number. Together with errorDesc it is the only
			// content of the map on this path.
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		return result;
	}
	
	/**
	 * Same request and reply flow as refundApplicant, under the method name
	 * "wechat/openidbinding". parseResponse builds the result.
	 */
	public HashMap bindWechatOpenId(HashMap fields) {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap result = new HashMap();
		fields.put("method", "wechat/openidbinding");
		
		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				result = ResponseParser.getInstance(context).parseResponse(content);
			}
			
		} else {
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		return result;
	}
	
	/**
	 * Unlike refundApplicant, this method passes the reply through parseSimpleResponse, so the
	 * result has that parser's shape rather than parseResponse's.
	 */
	public HashMap cancelRefund(HashMap fields) {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap result = new HashMap();
		fields.put("method", "refund/cancel");
		
		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				result = ResponseParser.getInstance(context).parseSimpleResponse(content);
			}
			
		} else {
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		return result;
	}
	
	/**
	 * Builds the request body as key=value pairs joined by '&', each value URL-encoded. The four
	 * common fields are written into the caller's map. They replace any same-named entries the
	 * caller put there, and they stay in the map after the call. Every key and value must be a
	 * String, or the casts in the loop throw ClassCastException. Pair order follows HashMap
	 * iteration and is not fixed. For {method=a, id=7} plus the common fields, the body might read
	 * "id=7&method=a&deviceNO=...&cltType=...&chlId=...&version=...".
	 */
	public String buildParams(HashMap fields) {
		// Starts empty. Each pair is appended with a trailing '&', and the substring step below
		// removes the last one.
		String params = "";
		// equals is called on both values, so GlobalConfig.deviceNo and channelId must be non-null
		// here. The init call runs before the four puts, so any value it stores in GlobalConfig is
		// read on this same call.
		if (GlobalConfig.deviceNo.equals("") || GlobalConfig.channelId.equals("")) {
			StatisticsIdUtils.init(context);
		}
		fields.put("deviceNO", GlobalConfig.deviceNo);
		fields.put("cltType", GlobalConfig.clientType);
		fields.put("chlId", GlobalConfig.channelId);
		fields.put("version", GlobalConfig.appVersion);
		// Raw Iterator and Map.Entry types are used, so the compiler checks nothing about the
		// entry types. The casts on the next two lines carry the String rule.
		for (Iterator iter = fields.entrySet().iterator(); iter.hasNext();) {
		    Map.Entry element = (Map.Entry) iter.next();
		    String key = (String) element.getKey();
		    String value = (String) element.getValue();
		    // Only the value goes through Uri.encode, and the key is written as is, so each key
		    // must be free of '&', '=' and spaces. For the value "a b&c", Uri.encode gives
		    // "a%20b%26c", so the pair reads "k=a%20b%26c&".
		    params = params + key  + "=" + Uri.encode(value) + "&";
		}
		
		// Removes the final '&'. The four common fields were just added, so the map is never empty
		// here, params always ends in '&', and length() - 1 is never negative.
		params = params.substring(0, params.length() - 1);
		return params;
	}
	
	/**
	 * The boothId sent is the AddressInfo id; the result shape comes from parseClerks.
	 */
	public HashMap getBoothClerks(AddressInfo addressInfo) {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap result = new HashMap();
		HashMap fields = new HashMap();
		fields.clear();
		fields.put("method", "booth/clerks");
		// buildParams casts every value to String, so getId must return a String at run time.
		// Otherwise the call fails with ClassCastException before any request is sent.
		fields.put("boothId", addressInfo.getId());
		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				// parseClerks is used only here, so this is the one place a booth/clerks reply is
				// interpreted.
				result = ResponseParser.getInstance(context).parseClerks(content);
			}
			
		} else {
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		return result;
	}
	
	/**
	 * GlobalConfig.userInfo must be non-null. Double.valueOf throws NumberFormatException for text
	 * that is not a number and NullPointerException for null, and both happen before anything is
	 * posted.
	 */
	public HashMap applyWithdraw(String amount) {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap result = new HashMap();
		HashMap fields = new HashMap();
		// amount is sent multiplied by 100
		String intAmount = "" + MoneyUtil.multiply(Double.valueOf(amount), 100.00);
		fields.put("userId", GlobalConfig.userInfo.getUserId());
		fields.put("token", GlobalConfig.userInfo.getToken());
		fields.put("amount", intAmount);
		fields.put("method", "withdraw/apply");
		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				result = ResponseParser.getInstance(context).parseResponse(content);
			}
			
		} else {
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		return result;
	}
	
	/**
	 * Posts the caller's fields under "device/signin" and returns parseResponse's map, or the
	 * error pair.
	 */
	public HashMap signIn(HashMap fields) {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap result = new HashMap();
		fields.put("method", "device/signin");
		
		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				result = ResponseParser.getInstance(context).parseResponse(content);
			}
			
		} else {
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		return result;
	}
	
	/**
	 * Returns nothing. The reply only feeds parseSyncData, and a non-200 reply leaves no trace for
	 * the caller.
	 */
	public void syncData() {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap fields = new HashMap();
		fields.put("method", "sys/syncdata");
		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				ResponseParser.getInstance(context).parseSyncData(content);
			}
			
		}
	}
	
	/**
	 * The app version goes out twice, as "no" here and as "version" from buildParams. The client
	 * type also goes out twice, as "type" and as "cltType".
	 */
	public HashMap checkUpdate() {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap result = new HashMap();
		HashMap fields = new HashMap();
		fields.put("method", "sys/update-check");
		fields.put("no", GlobalConfig.appVersion);
		fields.put("type", GlobalConfig.clientType);
		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				// parseVersionInfo builds the result. A non-200 reply gives the usual error pair
				// rather than a version map, so callers must check errorCode before reading
				// version fields.
				result = ResponseParser.getInstance(context).parseVersionInfo(content);
			}
			
		} else {
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		return result;
	}
	
	/**
	 * Posts the caller's fields under "device/reg". buildParams may first call
	 * StatisticsIdUtils.init when deviceNo or channelId is still empty, so the ids sent are the
	 * ones in GlobalConfig after that step.
	 */
	public HashMap registerDevice(HashMap fields) {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap result = new HashMap();
		fields.put("method", "device/reg");
		
		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				result = ResponseParser.getInstance(context).parseResponse(content);
			}
			
		} else {
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		return result;
	}
	
	/**
	 * Sends only the method name and the common fields, with no userId or token, and returns
	 * parseCountData's map.
	 */
	public HashMap getCountData() {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap result = new HashMap();
		HashMap fields = new HashMap();
		fields.put("method", "sys/countdata");
		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				result = ResponseParser.getInstance(context).parseCountData(content);
			}
			
		} else {
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		return result;
	}
	
	/**
	 * Posts the caller's fields under "sys/feedback". Whatever the caller puts in the map, such as
	 * the feedback text, is URL-encoded by buildParams.
	 */
	public HashMap submitFeedback(HashMap fields) {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap result = new HashMap();
		fields.put("method", "sys/feedback");
		
		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				result = ResponseParser.getInstance(context).parseResponse(content);
			}
			
		} else {
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		return result;
	}
	
	/**
	 * Makes two requests in order over one fields map, "user/wallet" and then "order/count", with
	 * the same userId and token. GlobalConfig.userInfo must be non-null for both.
	 */
	public HashMap getWalletInfo() {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap result = new HashMap();
		HashMap fields = new HashMap();
		fields.put("method", "user/wallet");
		fields.put("userId", GlobalConfig.userInfo.getUserId());
		fields.put("token", GlobalConfig.userInfo.getToken());
		
		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				result = ResponseParser.getInstance(context).parseSimpleResponse(content);
			}
			
		} else {
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		
		// Only the method changes. The second body repeats every other pair from the first,
		// because buildParams left the common fields in the map and overwrites them with the same
		// GlobalConfig values.
		fields.put("method", "order/count");
		
		String countParams = buildParams(fields);
		Map countRes = HttpUtils.postWithRetry(context, requestUrl, countParams.getBytes());
		
		if (countRes.get("status") != null && (Integer) countRes.get("status") == 200) {
			if (countRes.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) countRes.get("body");
				String content = outStream.toString();
				// Adds the count under "count" to the map built by the first request, so one map
				// carries both replies. If the first request got 200 with no body, the count still
				// lands in an otherwise empty map.
				result.put("count", ResponseParser.getInstance(context).parseCountItems(content));
			}
			
		} else {
			// A failure here writes the error pair even when the wallet request succeeded, so the
			// map can hold parsed wallet data together with errorCode "-1". A failed first request
			// followed by a successful second one gives the error pair plus "count".
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		return result;
	}
	
	/**
	 * Posts the caller's card fields under "withdraw/addUserCard". parseResponse builds the
	 * result.
	 */
	public HashMap addUserCard(HashMap fields) {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap result = new HashMap();
		fields.put("method", "withdraw/addUserCard");
		
		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				result = ResponseParser.getInstance(context).parseResponse(content);
			}
			
		} else {
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		return result;
	}
	
	/**
	 * Sends the same wallet request as the first half of getWalletInfo, also parsed with
	 * parseSimpleResponse, but without the follow-up order count.
	 */
	public HashMap getWallet() {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap result = new HashMap();
		HashMap fields = new HashMap();
		fields.put("method", "user/wallet");
		fields.put("userId", GlobalConfig.userInfo.getUserId());
		fields.put("token", GlobalConfig.userInfo.getToken());
		
		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				result = ResponseParser.getInstance(context).parseSimpleResponse(content);
			}
			
		} else {
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		
		return result;
	}
	
	/**
	 * Posts the caller's fields under "withdraw/delUserCard". parseResponse builds the result.
	 */
	public HashMap deleteUserCard(HashMap fields) {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap result = new HashMap();
		fields.put("method", "withdraw/delUserCard");
		
		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				result = ResponseParser.getInstance(context).parseResponse(content);
			}
			
		} else {
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		return result;
	}
	
	/**
	 * Stand-alone order/count request. Its result comes from parseItemCounts, while getWalletInfo
	 * puts the same method's reply, through parseCountItems, under "count".
	 */
	public HashMap getOrderCount() {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap result = new HashMap();
		HashMap fields = new HashMap();
		fields.put("method", "order/count");
		// GlobalConfig.userInfo must be non-null, as in the other methods that send the signed-in
		// user's credentials.
		fields.put("userId", GlobalConfig.userInfo.getUserId());
		fields.put("token", GlobalConfig.userInfo.getToken());
		
		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				result = ResponseParser.getInstance(context).parseItemCounts(content);
			}
			
		} else {
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		return result;
	}
	
	/**
	 * Adds no credentials of its own. Whatever the caller put in the map goes out with
	 * "sys/send-actcode".
	 */
	public HashMap sendActivationCode(HashMap fields) {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap result = new HashMap();
		fields.put("method", "sys/send-actcode");
		
		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				result = ResponseParser.getInstance(context).parseResponse(content);
			}
			
		} else {
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		return result;
	}
	
	/**
	 * Asks for page "1" with a page size of "999" in a single request. No later page is requested
	 * by this method.
	 */
	public HashMap getWalletItems() {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap result = new HashMap();
		HashMap fields = new HashMap();
		fields.put("userId", GlobalConfig.userInfo.getUserId());
		fields.put("token", GlobalConfig.userInfo.getToken());
		// The paging values are Strings because buildParams casts every value to String. An
		// Integer here would throw ClassCastException.
		fields.put("pageNo", "1");
		fields.put("pageSize", "999");
		fields.put("method", "user/wallet-items");
		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				result = ResponseParser.getInstance(context).parseBalanceRecords(content);
			}
			
		} else {
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		return result;
	}
	
	/**
	 * Returns parseUserInfo's map. This method does not write GlobalConfig.userInfo itself, so
	 * storing the signed-in user is left to the parser or the caller.
	 */
	public HashMap login(HashMap fields) {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap result = new HashMap();
		fields.put("method", "sys/login");
		
		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				result = ResponseParser.getInstance(context).parseUserInfo(content);
			}
			
		} else {
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		return result;
	}
	
	/**
	 * Sends the signed-in user's credentials under "withdraw/userCards" and returns
	 * parseBankCards' map.
	 */
	public HashMap getUserCards() {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap result = new HashMap();
		HashMap fields = new HashMap();
		fields.put("userId", GlobalConfig.userInfo.getUserId());
		fields.put("token", GlobalConfig.userInfo.getToken());
		fields.put("method", "withdraw/userCards");
		
		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				result = ResponseParser.getInstance(context).parseBankCards(content);
			}
			
		} else {
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		
		return result;
	}
	
	/**
	 * Like login and updateMobile, this method parses the reply with parseUserInfo, so all three
	 * give results of the same shape.
	 */
	public HashMap updateUser(HashMap fields) {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap result = new HashMap();
		fields.put("method", "user/update");

		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				result = ResponseParser.getInstance(context).parseUserInfo(content);
			}
			
		} else {
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		return result;
	}
	
	/**
	 * Posts the caller's fields under "user/update-mobile". The reply is parsed into user info, as
	 * in updateUser.
	 */
	public HashMap updateMobile(HashMap fields) {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap result = new HashMap();
		fields.put("method", "user/update-mobile");

		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				result = ResponseParser.getInstance(context).parseUserInfo(content);
			}
			
		} else {
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		return result;
	}
	
	/**
	 * Unlike applyWithdraw, this method sends the caller's fields unchanged apart from the method
	 * name and the common fields. No amount conversion happens here.
	 */
	public HashMap applyWithdrawToBank(HashMap fields) {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap result = new HashMap();
		fields.put("method", "withdraw/applyToBank");
		
		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				result = ResponseParser.getInstance(context).parseResponse(content);
			}
			
		} else {
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		return result;
	}
	
	/**
	 * Posts the caller's fields under "payment/offline". parseResponse builds the result.
	 */
	public HashMap payOffline(HashMap fields) {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap result = new HashMap();
		fields.put("method", "payment/offline");
		
		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				result = ResponseParser.getInstance(context).parseResponse(content);
			}
			
		} else {
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		return result;
	}
	
	/**
	 * Returns the raw reply body as a String instead of a parsed map. A failed request and a 200
	 * with no body both return "", which cannot be told apart from an empty body.
	 */
	public String unionPay(HashMap fields) {
		String requestUrl = GlobalConfig.apiBaseUrl;
		fields.put("method", "union/pay");
		
		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		String result = "";
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				result = content;
			}
			
		}
		return result;
	}
	
	/**
	 * Posts the caller's fields under "cardapply/create". parseResponse builds the result.
	 */
	public HashMap createCardApply(HashMap fields) {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap result = new HashMap();
		fields.put("method", "cardapply/create");
		
		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				result = ResponseParser.getInstance(context).parseResponse(content);
			}
			
		} else {
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		return result;
	}
	
	/**
	 * Returns parseFavorites' map. Any paging or user fields must be supplied by the caller,
	 * because nothing is added here apart from the method name and the common fields.
	 */
	public HashMap getFavorites(HashMap fields) {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap result = new HashMap();
		fields.put("method", "favorites/list");
		
		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				result = ResponseParser.getInstance(context).parseFavorites(content);
			}
			
		} else {
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		return result;
	}
	
	/**
	 * Posts the caller's fields under "favorites/add". parseResponse builds the result.
	 */
	public HashMap addFavorite(HashMap fields) {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap result = new HashMap();
		fields.put("method", "favorites/add");
		
		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				result = ResponseParser.getInstance(context).parseResponse(content);
			}
			
		} else {
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		return result;
	}
	
	/**
	 * Posts the caller's fields under "favorites/del", parsed the same way as addFavorite.
	 */
	public HashMap deleteFavorite(HashMap fields) {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap result = new HashMap();
		fields.put("method", "favorites/del");
		
		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				result = ResponseParser.getInstance(context).parseResponse(content);
			}
			
		} else {
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		return result;
	}
	
	/**
	 * The caller supplies the paging and filter fields. parsePagedProducts builds the result.
	 */
	public HashMap getVgoodsList(HashMap fields) {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap result = new HashMap();
		fields.put("method", "vgoods/list");

		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				result = ResponseParser.getInstance(context).parsePagedProducts(content);
			}
			
		} else {
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		return result;
	}
	
	public HashMap getVgoodsDetail(HashMap fields) {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap result = new HashMap();
		// Credentials are added only when PageNavigator.isLoggedIn() is true, so a guest's request
		// goes out without userId and token. When it is true, GlobalConfig.userInfo must be
		// non-null.
		if (PageNavigator.isLoggedIn()) {
			fields.put("userId", GlobalConfig.userInfo.getUserId());
			fields.put("token", GlobalConfig.userInfo.getToken());
		}
		fields.put("method", "vgoods/detail");
		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				result = ResponseParser.getInstance(context).parseProductDetail(content);
			}
			
		} else {
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		return result;
	}
	
	/**
	 * Makes two requests in order over the caller's map, "order/list" and then
	 * "refund/refundstatus". Both replies are combined into one result.
	 */
	public HashMap getOrderList(HashMap fields) {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap result = new HashMap();
		fields.put("method", "order/list");
		
		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				result = ResponseParser.getInstance(context).parseOrderGroups(content);
			}
			
		} else {
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		
		// Reuses the caller's map, so paging or filter fields meant for "order/list" are sent
		// again with this method. Afterwards the caller's map holds this method name.
		fields.put("method", "refund/refundstatus");
		String refundParams = buildParams(fields);
		Map refundRes = HttpUtils.postWithRetry(context, requestUrl, refundParams.getBytes());
		
		if (refundRes.get("status") != null && (Integer) refundRes.get("status") == 200) {
			if (refundRes.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) refundRes.get("body");
				String content = outStream.toString();
				// Refund records go under "refund" in the order-list map. Every other key comes
				// from the first reply's parse.
				result.put("refund", ResponseParser.getInstance(context).parseOrderRecords(content));
			}
			
		} else {
			// A failure here writes the error pair over a map that may already hold parsed orders.
			// A failed first request followed by a successful second one leaves the error pair
			// plus "refund".
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		return result;
	}
	
	/**
	 * Posts the caller's fields under "order/create". parseResponse builds the result.
	 */
	public HashMap createOrder(HashMap fields) {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap result = new HashMap();
		fields.put("method", "order/create");
		
		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				result = ResponseParser.getInstance(context).parseResponse(content);
			}
			
		} else {
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		return result;
	}
	
	/**
	 * Posts the caller's fields under "order/receive". parseResponse builds the result.
	 */
	public HashMap receiveOrder(HashMap fields) {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap result = new HashMap();
		fields.put("method", "order/receive");
		
		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				result = ResponseParser.getInstance(context).parseResponse(content);
			}
			
		} else {
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		return result;
	}
	
	/**
	 * Uses parseOrderList, while getOrderList parses its order reply with parseOrderGroups, so the
	 * two results differ in shape.
	 */
	public HashMap getOrderStatusList(HashMap fields) {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap result = new HashMap();
		fields.put("method", "order/statusList");

		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				result = ResponseParser.getInstance(context).parseOrderList(content);
			}
			
		} else {
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		return result;
	}
	
	/**
	 * Posts the caller's fields under "order/cancel". parseResponse builds the result.
	 */
	public HashMap cancelOrder(HashMap fields) {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap result = new HashMap();
		fields.put("method", "order/cancel");
		
		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				result = ResponseParser.getInstance(context).parseResponse(content);
			}
			
		} else {
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		return result;
	}
	
	/**
	 * The reply goes through parsePayParams, so the result holds whatever parameters that parser
	 * extracts rather than parseResponse's map.
	 */
	public HashMap getWechatPrepayId(HashMap fields) {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap result = new HashMap();
		fields.put("method", "wechat/getPrepayId");
		
		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				result = ResponseParser.getInstance(context).parsePayParams(content);
			}
			
		} else {
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		return result;
	}
	
	/**
	 * Posts the caller's fields under "wechat/notice". parseResponse builds the result.
	 */
	public HashMap wechatNotice(HashMap fields) {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap result = new HashMap();
		fields.put("method", "wechat/notice");
		
		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				result = ResponseParser.getInstance(context).parseResponse(content);
			}
			
		} else {
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		return result;
	}
	
	/**
	 * Like cancelRefund, this method uses parseSimpleResponse, so the two refund lookups return
	 * maps of the same shape.
	 */
	public HashMap getRefundActualAmount(HashMap fields) {
		String requestUrl = GlobalConfig.apiBaseUrl;
		HashMap result = new HashMap();
		fields.put("method", "refund/actualamount");
		
		String params = buildParams(fields);
		Map res = HttpUtils.postWithRetry(context, requestUrl, params.getBytes());
		
		if (res.get("status") != null && (Integer) res.get("status") == 200) {
			if (res.get("body") != null) {
				ByteArrayOutputStream outStream = (ByteArrayOutputStream) res.get("body");
				String content = outStream.toString();
				result = ResponseParser.getInstance(context).parseSimpleResponse(content);
			}
			
		} else {
			result.put("errorCode", "-1");
			result.put("errorDesc", "网络不佳，获取数据失败！");
		}
		return result;
	}
	
	
}
