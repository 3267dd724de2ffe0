/*
 * Runs each account page inside SimpleBackActivity, opened by page type with an argument bundle,
 * and drives it by typing into and clicking its views. Results are read in three places: the
 * ShopServer records (users, feedbacks, loan applications), the app's login state in GlobalConfig
 * and UserCache, and the page id of the next screen each page starts. Tests whose page needs a
 * user log in first, and those whose page receives the safety code under "pw" set that code on the
 * server before opening it.
 */
package com.solmelor.jfq.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solmelor.jfq.PageTestBase;
import com.solmelor.jfq.R;
import com.solmelor.jfq.activity.SimpleBackActivity;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.cache.UserCache;
import com.solmelor.jfq.model.PageType;
import com.solmelor.jfq.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One test per job of the account pages (issue 7), each page opened as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends PageTestBase {

    /**
     * A number the server has not seen is signed up, so the test expects the invite page next and
     * expects both the cache and GlobalConfig to hold the id and token the server gave the new
     * user.
     */
    @Test
    public void loginSendsCodeCountsDownAndSignsUpNewUser() throws Exception {
        SimpleBackActivity activity = open(PageType.LOGIN, null);
        View root = page(activity);
        Button submit = (Button) root.findViewById(R.id.submit);
        TextView sendCode = (TextView) root.findViewById(R.id.sent_code);

        // With only the mobile filled, submit stays disabled; the code field must be filled too.
        type(root, R.id.mobile, "13800000001");
        assertFalse(submit.isEnabled());
        sendCode.performClick();
        // After the send, the view becomes a countdown reading "重新发送(60)" and stops being
        // clickable. Waiting for the prefix first keeps the assertions from running before the
        // request has come back.
        waitFor(() -> sendCode.getText().toString().startsWith("重新发送"));
        assertEquals("重新发送(60)", sendCode.getText().toString());
        assertFalse(sendCode.isClickable());
        // Sleeping just over a second lets one tick pass, so the text drops from 60 to 59; the
        // wait absorbs any delay in delivering that tick.
        Thread.sleep(1100);
        waitFor(() -> sendCode.getText().toString().equals("重新发送(59)"));
        assertEquals("重新发送(59)", sendCode.getText().toString());

        // The server records the code it sent per number, so the real code is typed rather than a
        // guess; only then is submit enabled.
        type(root, R.id.act_code, server.smsCode("13800000001"));
        assertTrue(submit.isEnabled());
        submit.performClick();
        waitFinished(activity);

        assertEquals(PageType.INVITE.getId(), nextPage(activity));
        assertTrue(PageNavigator.isLoggedIn());
        // Comparing against server.user ties the cached id and the global token to the record that
        // the sign-up created.
        assertEquals(server.user("13800000001").id, UserCache.getInstance(app).getUser().getUserId());
        assertEquals(server.user("13800000001").token, GlobalConfig.userInfo.getToken());
    }

    @Test
    public void changeMobileWithItsOwnSmsCode() throws Exception {
        logIn("13800000002");
        setSafetyCode("123456");
        // The change-phone page gets the safety code under "pw", as the check page passes it;
        // unlike on login, its agreement row is hidden here.
        SimpleBackActivity activity = open(PageType.CHANGEUSERPHONE, args("pw", "123456"));
        View root = page(activity);
        assertEquals(View.GONE, root.findViewById(R.id.tos_layout).getVisibility());

        type(root, R.id.mobile, "13900000002");
        root.findViewById(R.id.sent_code).performClick();
        // Sending the code is a request, so the test waits until the server holds a code for the
        // new number; typing earlier would type null.
        waitFor(() -> server.smsCode("13900000002") != null);
        type(root, R.id.act_code, server.smsCode("13900000002"));
        root.findViewById(R.id.submit).performClick();
        waitFinished(activity);

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The user record can now be looked up by the new number.
        assertNotNull(server.user("13900000002"));
    }

    @Test
    public void checkSafetyCodeThenChangePhoneOrWithdraw() throws Exception {
        logIn("13800000003");
        // With type "phone", the check page forwards the entered code to CHANGEUSERPHONE under
        // "pw" and finishes itself.
        SimpleBackActivity phone = open(PageType.CHECKSAFETY, args("type", "phone"));
        assertEquals("请输入安全码，以验证身份", ((TextView) page(phone).findViewById(R.id.txt)).getText().toString());
        // No button is pressed: the started intent is read straight after the six digits are
        // entered.
        type(page(phone), R.id.gv, "123456");
        Intent next = shadowOf(phone).getNextStartedActivity();
        assertEquals(PageType.CHANGEUSERPHONE.getId(), next.getIntExtra("BUNDLE_KEY_PAGE", -1));
        assertEquals("123456", next.getBundleExtra("BUNDLE_KEY_ARGS").getString("pw"));
        assertTrue(phone.isFinishing());

        // With type "yhk" the page starts nothing. Instead it returns result code 1 to its caller,
        // with the code under "pw".
        SimpleBackActivity bank = open(PageType.CHECKSAFETY, args("type", "yhk"));
        type(page(bank), R.id.gv, "654321");
        assertEquals(1, shadowOf(bank).getResultCode());
        assertEquals("654321", shadowOf(bank).getResultIntent().getStringExtra("pw"));
    }

    @Test
    public void setSafetyCodeTwiceThenBindPageOpens() throws Exception {
        logIn("13800000004");
        SimpleBackActivity activity = open(PageType.PASSWORD, null);
        View root = page(activity);
        EditText grid = (EditText) root.findViewById(R.id.gv);

        // The first entry moves the password page to its confirm step: the hint changes and the
        // grid is emptied for the second entry.
        grid.setText("246810");
        assertEquals("请输入二次确认密码", ((TextView) root.findViewById(R.id.txt)).getText().toString());
        assertEquals("", grid.getText().toString());
        // A matching second entry stores the code on the server. The page then starts BIND and
        // passes the code on under "pw".
        grid.setText("246810");
        waitFinished(activity);

        assertEquals("246810", server.user("13800000004").safetyCode);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PageType.BIND.getId(), next.getIntExtra("BUNDLE_KEY_PAGE", -1));
        assertEquals("246810", next.getBundleExtra("BUNDLE_KEY_ARGS").getString("pw"));
    }

    @Test
    public void bindWechatAfterSettingTheCode() throws Exception {
        logIn("13800000005");
        setSafetyCode("135790");
        SimpleBackActivity activity = open(PageType.BIND, args("pw", "135790"));
        // The bind button starts an intent that the test hands to WXEntryActivity; building that
        // activity completes the binding, after which the server user has an openId.
        page(activity).findViewById(R.id.submit).performClick();

        Intent wechat = shadowOf(activity).getNextStartedActivity();
        Robolectric.buildActivity(WXEntryActivity.class, wechat).setup();
        waitFinished(activity);

        assertEquals("绑定微信成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.user("13800000005").openId);
    }

    @Test
    public void newUserGivesNameAndInviteCodeThenSetsSafetyCode() throws Exception {
        // A first user is logged in only for its invite code. The second user enters that code,
        // and the server must link the second to the first through inviterId.
        String inviterCode = logIn("13800000006").getInviteCode();
        logIn("13800000007");
        SimpleBackActivity activity = open(PageType.INVITE, null);
        View root = page(activity);
        type(root, R.id.name, "张三");
        type(root, R.id.actCode, inviterCode);
        root.findViewById(R.id.submit).performClick();
        waitFinished(activity);

        assertEquals("张三", server.user("13800000007").name);
        assertEquals(server.user("13800000006").id, server.user("13800000007").inviterId);
        // After the name and invite code, the new-user flow goes on to setting the safety code.
        assertEquals(PageType.PASSWORD.getId(), nextPage(activity));
    }

    @Test
    public void userInfoHubChangesNameAndShowsInviteCode() throws Exception {
        logIn("13800000008");
        SimpleBackActivity hub = open(PageType.USERINFO, null);
        // Clicking the name row only starts the rename page; the started intent is inspected, not
        // run, so the rename page is opened separately below.
        page(hub).findViewById(R.id.name).performClick();
        assertEquals(PageType.CHANGEUSERNAME.getId(), nextPage(hub));

        SimpleBackActivity rename = open(PageType.CHANGEUSERNAME, null);
        Button submit = (Button) page(rename).findViewById(R.id.submit);
        // Submit starts disabled and is enabled by typing a name.
        assertFalse(submit.isEnabled());
        type(page(rename), R.id.name, "李四");
        submit.performClick();
        waitFinished(rename);
        assertEquals("李四", server.user("13800000008").name);
        // A freshly opened hub shows the new name, so the rename reached what the hub reads.
        assertEquals("李四", ((TextView) page(open(PageType.USERINFO, null)).findViewById(R.id.name_txt)).getText().toString());

        SimpleBackActivity invite = open(PageType.INVITECODE, null);
        assertEquals(server.user("13800000008").inviteCode,
                ((TextView) page(invite).findViewById(R.id.code)).getText().toString());
    }

    @Test
    public void settingsLogsOutAfterConfirming() throws Exception {
        logIn("13800000009");
        SimpleBackActivity activity = open(PageType.SETTING, null);
        View root = page(activity);
        // Each of these rows only starts a page; the test checks the page id that each one starts,
        // in turn.
        root.findViewById(R.id.tos).performClick();
        assertEquals(PageType.TOS.getId(), nextPage(activity));
        root.findViewById(R.id.about).performClick();
        assertEquals(PageType.ABOUT.getId(), nextPage(activity));
        root.findViewById(R.id.suggest).performClick();
        assertEquals(PageType.FEEDBACK.getId(), nextPage(activity));

        // Logging out goes through a confirm dialog. Confirming clears both GlobalConfig.userInfo
        // and the cached user, and the exit row becomes disabled, as it is on a settings page
        // opened without a user.
        root.findViewById(R.id.exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        assertEquals("已退出", ShadowToast.getTextOfLatestToast());
        assertNull(GlobalConfig.userInfo);
        assertNull(UserCache.getInstance(app).getUser());
        assertFalse(root.findViewById(R.id.exit).isEnabled());
    }

    @Test
    public void feedbackIsSubmittedFromTheActionBar() throws Exception {
        logIn("13800000010");
        SimpleBackActivity activity = open(PageType.FEEDBACK, null);
        // The text holds "&", "=" and "%", so the assertion below checks that the content reaches
        // the server exactly as typed and is not split into extra fields.
        type(page(activity), R.id.feedback_content, "希望增加更多商品&token=x 100%");
        // Submit is an action-bar item found by its title, not a view inside the page.
        clickActionText(activity, "提交");
        waitFinished(activity);

        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("希望增加更多商品&token=x 100%", server.feedbacks.get(0).getString("content"));
    }

    @Test
    public void browserLoadsItsUrlAndRunsTheBridge() throws Exception {
        logIn("13800000011");
        SimpleBackActivity activity = open(PageType.BROWSER, args("type", "main", "browser_url", server.getBaseUrl()));
        WebView webView = (WebView) page(activity).findViewById(R.id.webview);
        assertEquals(server.getBaseUrl(), shadowOf(webView).getLastLoadedUrl());
        // Returning false means the WebView loads an ordinary http link itself instead of the page
        // taking it over.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://127.0.0.1/x"));

        // The fragment is registered as the script object "jfq", so calling LinkAndroid directly
        // does what a page script would. For a logged-in user this call opens the loan
        // application; idling the looper lets the navigation run first.
        BrowserFragment bridge = (BrowserFragment) shadowOf(webView).getJavascriptInterface("jfq");
        bridge.LinkAndroid("shenqingfenqi");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PageType.APPLYLOANS.getId(), nextPage(activity));

        // With type "full", the help page takes its title from R.string.full_title.
        SimpleBackActivity help = open(PageType.HELP, args("type", "full"));
        assertEquals(app.getString(R.string.full_title),
                ((TextView) page(help).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void loanApplicationIsSavedOnTheServer() throws Exception {
        logIn("13800000012");
        SimpleBackActivity activity = open(PageType.APPLYLOANS, null);
        View root = page(activity);
        Button submit = (Button) root.findViewById(R.id.submit);
        // All five fields are required: submit stays disabled until the last one, the address, is
        // filled.
        type(root, R.id.name, "王五");
        type(root, R.id.mobile, "13800000012");
        type(root, R.id.amount, "5000");
        type(root, R.id.area, "浙江 杭州");
        assertFalse(submit.isEnabled());
        type(root, R.id.addr, "西湖区一号");
        assertTrue(submit.isEnabled());
        submit.performClick();
        waitFinished(activity);

        assertEquals("已提交申请", ShadowToast.getTextOfLatestToast());
        // The server keeps the amount as the typed string, and stores the addr field's text under
        // "address".
        assertEquals("5000", server.loanApplications.get(0).getString("amount"));
        assertEquals("西湖区一号", server.loanApplications.get(0).getString("address"));
    }
}
