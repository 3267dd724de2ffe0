/*
 * Covers the checks and branches behind the same account pages. Some inputs are refused with a
 * toast before any request, and server rejections leave the page open. The countdown runs out and
 * the resend returns. The check-safety page, user-info hub and settings page choose their next
 * step from the "type" argument and from whether a user is logged in or has a safety code. Results
 * are read from toasts, started intents and the ShopServer records.
 */
package com.solmelor.jfq.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.solmelor.jfq.PageTestBase;
import com.solmelor.jfq.R;
import com.solmelor.jfq.activity.SimpleBackActivity;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.cache.UserCache;
import com.solmelor.jfq.model.PageType;
import com.solmelor.jfq.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules, branches and error paths the account pages rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest extends PageTestBase {

    /**
     * Logging in and then clearing the app state leaves the number known to the server while the
     * app is logged out, so the successful login further down is for an existing user.
     */
    @Test
    public void loginChecksFieldsAgreementAndServerCode() throws Exception {
        logIn("13800000021");
        GlobalConfig.userInfo = null;
        UserCache.getInstance(app).clearUser();
        SimpleBackActivity activity = open(PageType.LOGIN, null);
        View root = page(activity);
        Button submit = (Button) root.findViewById(R.id.submit);
        // Sending a code with an empty mobile is refused with a toast.
        root.findViewById(R.id.sent_code).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());

        type(root, R.id.mobile, "13800000021");
        type(root, R.id.act_code, "000000");
        ((CheckBox) root.findViewById(R.id.radio)).setChecked(false);
        assertFalse(submit.isEnabled());
        ((CheckBox) root.findViewById(R.id.radio)).setChecked(true);
        submit.performClick();
        // The server rejects the code; the page shows its message as a toast and does not finish.
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        root.findViewById(R.id.sent_code).performClick();
        waitFor(() -> server.smsCode("13800000021") != null);
        type(root, R.id.act_code, server.smsCode("13800000021"));
        submit.performClick();
        waitFinished(activity);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // An existing user is not sent to another page, whereas the sign-up in AccountJobsTest
        // goes on to the invite page.
        assertEquals(-1, nextPage(activity));
    }

    @Test
    public void resendIsOfferedAgainWhenTheCountdownEnds() throws Exception {
        SimpleBackActivity activity = open(PageType.LOGIN, null);
        // The test reaches into LoginFragment's fields to skip the 60-second countdown.
        LoginFragment fragment = (LoginFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        type(page(activity), R.id.mobile, "13800000022");
        fragment.sendCodeView.performClick();
        waitFor(() -> fragment.countdownTimer != null);
        // Once the timer exists, setting the counter to 0 makes the next tick the last. After it,
        // the view is clickable again, reads "获取验证码" and is coloured jfq_blue.
        fragment.countdown = 0;
        Thread.sleep(1100);
        waitFor(() -> fragment.sendCodeView.isClickable());
        assertEquals("获取验证码", fragment.sendCodeView.getText().toString());
        assertEquals(app.getResources().getColor(R.color.jfq_blue), fragment.sendCodeView.getCurrentTextColor());
    }

    @Test
    public void changeSafetyCodeNeedsTheOldCodeAndTwoEqualEntries() throws Exception {
        logIn("13800000023");
        setSafetyCode("111111");
        SimpleBackActivity activity = open(PageType.CHECKSAFETY, args("type", "pw"));
        TextView hint = (TextView) page(activity).findViewById(R.id.txt);
        EditText grid = (EditText) page(activity).findViewById(R.id.gv);

        // On the "pw" check page the first entry is the old code. It is taken without a server
        // check, even though 999999 is wrong, and the hint then asks for the new code.
        grid.setText("999999");
        assertEquals("请输入新密码", hint.getText().toString());
        // Two different new entries show a mismatch hint and empty the grid, so the new code must
        // be entered twice again.
        grid.setText("222222");
        grid.setText("333333");
        assertEquals("两次输入密码不同，请重新输入", hint.getText().toString());
        assertEquals("", grid.getText().toString());
        grid.setText("222222");
        grid.setText("222222");
        // The old code is only checked by the server once the two new entries agree; the wrong one
        // leaves the stored code at 111111.
        waitFor(() -> "原安全码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("111111", server.user("13800000023").safetyCode);

        // A new page with the right old code, 111111, followed by two equal entries, stores
        // 222222.
        activity = open(PageType.CHECKSAFETY, args("type", "pw"));
        grid = (EditText) page(activity).findViewById(R.id.gv);
        grid.setText("111111");
        grid.setText("222222");
        grid.setText("222222");
        waitFinished(activity);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("222222", server.user("13800000023").safetyCode);
    }

    @Test
    public void checkSafetyCodeThenBindWechat() throws Exception {
        logIn("13800000024");
        setSafetyCode("444444");
        // With type "wx", a correct code goes straight to the WeChat binding, whose started intent
        // is run through WXEntryActivity.
        SimpleBackActivity activity = open(PageType.CHECKSAFETY, args("type", "wx"));
        ((EditText) page(activity).findViewById(R.id.gv)).setText("444444");
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        waitFinished(activity);

        assertEquals("绑定微信成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.user("13800000024").openId);
    }

    @Test
    public void userInfoAsksToSetTheCodeFirstElseChecksIt() throws Exception {
        logIn("13800000025");
        SimpleBackActivity hub = open(PageType.USERINFO, null);
        // Without a safety code, the bind row asks in a dialog first; confirming opens the
        // password page so that a code can be set.
        page(hub).findViewById(R.id.bind_wx).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        assertEquals(PageType.PASSWORD.getId(), nextPage(hub));

        setSafetyCode("555555");
        // Once a code exists, the hub sends the change-phone row to the check page with type
        // "phone".
        hub = open(PageType.USERINFO, null);
        page(hub).findViewById(R.id.change_phone).performClick();
        assertEquals("phone", shadowOf(hub).getNextStartedActivity().getBundleExtra("BUNDLE_KEY_ARGS").getString("type"));
    }

    @Test
    public void settingsWithoutUserGreysExitAndSendsFeedbackToLogin() {
        // With no user logged in, exit is disabled and the suggest row leads to login instead of
        // feedback.
        SimpleBackActivity activity = open(PageType.SETTING, null);
        assertFalse(page(activity).findViewById(R.id.exit).isEnabled());
        page(activity).findViewById(R.id.suggest).performClick();
        assertEquals(PageType.LOGIN.getId(), nextPage(activity));
    }

    @Test
    public void formsRefuseEmptyTextAndShowServerErrors() throws Exception {
        logIn("13800000026");
        SimpleBackActivity feedback = open(PageType.FEEDBACK, null);
        // Empty feedback is refused with a toast, and nothing reaches the server.
        clickActionText(feedback, "提交");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(server.feedbacks.isEmpty());

        SimpleBackActivity invite = open(PageType.INVITE, null);
        // The invite page checks for an empty name locally. An unknown invite code is then refused
        // by the server, and the page stays open.
        invite.findViewById(R.id.submit).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(page(invite), R.id.name, "赵六");
        type(page(invite), R.id.actCode, "NOSUCH");
        invite.findViewById(R.id.submit).performClick();
        waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(invite.isFinishing());

        SimpleBackActivity loan = open(PageType.APPLYLOANS, null);
        // Every loan field is filled except that the mobile is too short. The page shows the
        // format error, does not finish, and no application is stored.
        for (int id : new int[] {R.id.name, R.id.amount, R.id.area, R.id.addr}) type(page(loan), id, "1");
        type(page(loan), R.id.mobile, "12345");
        loan.findViewById(R.id.submit).performClick();
        waitFor(() -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loan.isFinishing());
        assertTrue(server.loanApplications.isEmpty());
    }

    @Test
    public void browserBridgeIsVisibleToScriptsAndSendsGuestsToLogin() throws Exception {
        // LinkAndroid must carry @JavascriptInterface, because Android exposes only annotated
        // methods of an added JavaScript interface to page scripts.
        assertNotNull(BrowserFragment.class.getMethod("LinkAndroid", String.class).getAnnotation(JavascriptInterface.class));
        SimpleBackActivity activity = open(PageType.BROWSER, args("type", "main", "browser_url", server.getBaseUrl()));
        WebView webView = (WebView) page(activity).findViewById(R.id.webview);
        BrowserFragment bridge = (BrowserFragment) shadowOf(webView).getJavascriptInterface("jfq");

        // Without a logged-in user, the call that opens the loan application leads to login
        // instead.
        bridge.LinkAndroid("shenqingfenqi");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PageType.LOGIN.getId(), nextPage(activity));
    }
}
