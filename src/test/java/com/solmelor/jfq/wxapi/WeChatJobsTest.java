/*
 * Tests WeChat account binding and WeChat pay. WXAPIFactory.AUTH_CODE supplies a known sign-in
 * code, and WXAPIFactory.answerNextPay sets how the next pay request is answered. wechatAnswers
 * takes the intent that the page under test starts and runs it through the app's WeChat entry
 * activity. Each test signs up its own user by mobile. payWayForNewOrder keeps the created order's
 * id in orderId, from which orderStatus reads the server's status.
 */
package com.solmelor.jfq.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.solmelor.jfq.PageTestBase;
import com.solmelor.jfq.R;
import com.solmelor.jfq.activity.SimpleBackActivity;
import com.solmelor.jfq.api.ApiClient;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.model.OrderInfo;
import com.solmelor.jfq.model.PageType;
import com.solmelor.jfq.model.UserProfile;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;

/** WeChat sign-in binding and WeChat pay through the stand-in WeChat app (issue 8). */
@RunWith(RobolectricTestRunner.class)
public class WeChatJobsTest extends PageTestBase {
    /**
     * Set by payWayForNewOrder and read by orderStatus, so a test must open the pay page before
     * asking for the status.
     */
    String orderId;

    /** The stand-in WeChat app has answered: its answer starts the app's entry activity. */
    static <T extends Activity> void wechatAnswers(Activity from, Class<T> entry) throws InterruptedException {
        // Waits for the page to start WeChat's answer, then builds and sets up the entry activity
        // with that intent, so the app handles the answer as it would on a real callback.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Robolectric.buildActivity(entry, shadowOf(from).getNextStartedActivity()).setup();
    }

    /** Signs a user up with a safety code, through the app's own client, and keeps it as the app does. */
    UserProfile logIn(String mobile, String safetyCode) {
        // Returns GlobalConfig.userInfo, the profile the app holds after signing in and setting
        // the code.
        logIn(mobile);
        setSafetyCode(safetyCode);
        return GlobalConfig.userInfo;
    }

    /** Checks the safety code with type "wx" on the CHECKSAFETY page. */
    SimpleBackActivity checkSafetyCodeForWeChat(String code) throws InterruptedException {
        Bundle args = new Bundle();
        args.putString("type", "wx");
        SimpleBackActivity activity = open(PageType.CHECKSAFETY, args);
        ((EditText) activity.findViewById(R.id.gv)).setText(code);
        // Entering the code alone starts the WeChat sign-in; no button is clicked before WeChat
        // answers.
        wechatAnswers(activity, WXEntryActivity.class);
        waitFor(activity::isFinishing);
        return activity;
    }

    @Test
    public void aWeChatAccountBindsToOneUserOnly() throws Exception {
        UserProfile first = logIn("13800000082", "112233");
        HashMap bind = new HashMap();
        bind.put("userId", first.getUserId());
        bind.put("token", first.getToken());
        bind.put("safetyCode", "112233");
        // The known auth code binds the first user's WeChat account straight through the API,
        // before the second user tries the same account through the page.
        bind.put("Code", WXAPIFactory.AUTH_CODE);
        ApiClient.getInstance(app).bindWechatOpenId(bind);
        logIn("13800000083", "445566");
        checkSafetyCodeForWeChat("445566");

        // The second binding is refused with a toast, and the server keeps the openId on the first
        // user only.
        assertEquals("该微信已绑定其他账号", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.user("13800000082").openId);
        assertNull(server.user("13800000083").openId);
    }

    /** A confirmed (unpaid) order of a new user, opened on the pay way page as its detail page does. */
    SimpleBackActivity payWayForNewOrder(String mobile) {
        UserProfile user = logIn(mobile, "112233");
        HashMap fields = new HashMap();
        fields.put("userId", user.getUserId());
        fields.put("token", user.getToken());
        fields.put("vgoodsId", "103");
        fields.put("boothId", "502");
        fields.put("clerkId", "9003");
        // 1250 hundredths, the same 12.50 the launch form would send.
        fields.put("amount", "1250");
        fields.put("discountType", "1");
        HashMap created = ApiClient.getInstance(app).createOrder(fields);
        orderId = (String) created.get("body");
        assertNotNull(created.toString(), orderId);
        // Confirming on the server makes the order payable, status 12.
        server.confirmOrder(orderId);
        OrderInfo order = new OrderInfo();
        order.setOrderId(orderId);
        // The pay page takes its orders as a list of OrderInfo, as the detail page passes them;
        // only the id and the price are set.
        order.setPrice("1250");
        ArrayList orders = new ArrayList();
        orders.add(order);
        Bundle args = new Bundle();
        args.putSerializable("data", orders);
        return open(PageType.PAIDWAY, args);
    }

    void payWithWeChat(SimpleBackActivity payWay) throws InterruptedException {
        payWay.findViewById(R.id.pay_btn).performClick();
        wechatAnswers(payWay, WXPayEntryActivity.class);
        // Waits for any toast, so a test that checks two answers in a row resets the toasts
        // between them.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    String orderStatus() {
        return "" + server.orders.get(orderId).status;
    }

    @Test
    public void unpaidWeChatAnswerLeavesTheOrderUnpaid() throws Exception {
        SimpleBackActivity payWay = payWayForNewOrder("13800000084");
        // No answer was set for this pay, and the page reports it as cancelled.
        payWithWeChat(payWay);

        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertFalse(payWay.isFinishing());
        // The app reports the cancellation to the server in the background, hence the wait on the
        // payment state.
        waitFor(() -> server.payments.values().iterator().next().state.equals("cancelled"));
        assertEquals("cancelled", server.payments.values().iterator().next().state);
        assertEquals("12", orderStatus());
    }

    @Test
    public void weChatAnswerSetPaidByTheTestReturnsThePagesResult() throws Exception {
        SimpleBackActivity payWay = payWayForNewOrder("13800000085");
        // An answer of 0 makes the next WeChat pay a success.
        WXAPIFactory.answerNextPay(0);
        payWithWeChat(payWay);

        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(payWay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(payWay).getResultCode());
        waitFor(() -> server.payments.values().iterator().next().state.equals("reported"));
        assertEquals("reported", server.payments.values().iterator().next().state);
        // The reported success marks the payment reported but leaves the order at 12, so the app's
        // report alone does not make the order paid.
        assertEquals("12", orderStatus());
    }

    @Test
    public void failedOrUnknownWeChatAnswersDoNotCountAsPaid() throws Exception {
        SimpleBackActivity payWay = payWayForNewOrder("13800000086");
        // Neither -1 nor -3 counts as paid: each shows the failure toast and leaves the page open.
        WXAPIFactory.answerNextPay(-1);
        payWithWeChat(payWay);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        WXAPIFactory.answerNextPay(-3);
        payWithWeChat(payWay);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(payWay.isFinishing());
        assertEquals("12", orderStatus());
    }
}
