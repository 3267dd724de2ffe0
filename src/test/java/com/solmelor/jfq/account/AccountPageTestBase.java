package com.solmelor.jfq.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.solmelor.jfq.R;
import com.solmelor.jfq.activity.SimpleBackActivity;
import com.solmelor.jfq.api.ApiClient;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.cache.UserCache;
import com.solmelor.jfq.model.PageType;
import com.solmelor.jfq.model.UserProfile;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import shop.ShopServer;

/** Starts the shop stand-in, opens account pages the way the app does and waits for replies. */
abstract class AccountPageTestBase {

    ShopServer server;
    Application app;
    private Activity launcher;

    @Before
    public void startServer() throws Exception {
        server = new ShopServer();
        server.start();
        GlobalConfig.apiBaseUrl = server.getBaseUrl();
        GlobalConfig.userInfo = null;
        app = RuntimeEnvironment.getApplication();
        UserCache.getInstance(app).clearUser();
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the page with the Intent PageNavigator builds. */
    SimpleBackActivity open(PageType page, Bundle args) {
        if (args == null) {
            PageNavigator.startSimpleBack(launcher, page);
        } else {
            PageNavigator.startSimpleBackWithArgs(launcher, page, args);
        }
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(SimpleBackActivity.class, intent).setup().get();
    }

    static Bundle args(String... pairs) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) bundle.putString(pairs[i], pairs[i + 1]);
        return bundle;
    }

    /** Idles the main looper until the condition holds (requests run on AsyncTask threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFinished(Activity activity) throws InterruptedException {
        waitFor(activity::isFinishing);
    }

    /** The page the activity names, started by the page under test. */
    static int nextPage(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? -1 : next.getIntExtra("BUNDLE_KEY_PAGE", -1);
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static View page(FragmentActivity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /** Signs a user up on the stand-in through the app's own client and keeps it as the app does. */
    UserProfile logIn(String mobile) {
        ApiClient client = ApiClient.getInstance(app);
        HashMap sms = new HashMap();
        sms.put("mobile", mobile);
        client.sendActivationCode(sms);
        HashMap login = new HashMap();
        login.put("mobile", mobile);
        login.put("actCode", server.smsCode(mobile));
        GlobalConfig.userInfo = (UserProfile) client.login(login).get("body");
        UserCache.getInstance(app).saveUser(GlobalConfig.userInfo);
        return GlobalConfig.userInfo;
    }

    /** Sets the signed-in user's safety code on the stand-in through the app's own client. */
    void setSafetyCode(String code) {
        HashMap fields = new HashMap();
        fields.put("userId", GlobalConfig.userInfo.getUserId());
        fields.put("token", GlobalConfig.userInfo.getToken());
        fields.put("newSafetyCode", code);
        GlobalConfig.userInfo = (UserProfile) ApiClient.getInstance(app).updateUser(fields).get("body");
        UserCache.getInstance(app).saveUser(GlobalConfig.userInfo);
    }

    /** Clicks the host's text action after checking its label. */
    static void clickActionText(SimpleBackActivity activity, String label) {
        assertEquals(label, shadowOf(activity).getOptionsMenu().findItem(R.id.action_text).getTitle().toString());
        shadowOf(activity).clickMenuItem(R.id.action_text);
    }
}
