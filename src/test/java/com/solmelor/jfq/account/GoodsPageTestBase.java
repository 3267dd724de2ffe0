package com.solmelor.jfq.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.solmelor.jfq.activity.SimpleBackActivity;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.cache.UserCache;
import com.solmelor.jfq.model.UserProfile;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.function.BooleanSupplier;

import shop.ShopServer;

/** Starts the shop stand-in with one signed-in user, opens pages as the app does and waits for replies. */
abstract class GoodsPageTestBase {

    ShopServer server;
    ShopServer.User user;
    Application app;
    /** The page the tested page is opened from (PageNavigator needs an Activity). */
    Activity host;

    @Before
    public void startServer() throws Exception {
        server = new ShopServer();
        server.start();
        GlobalConfig.apiBaseUrl = server.getBaseUrl();
        app = RuntimeEnvironment.getApplication();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        user = new ShopServer.User();
        user.id = "7001";
        user.mobile = "13800007001";
        user.token = "token7001";
        user.inviteCode = "GOODS1";
        user.safetyCode = "123456";
        user.balance = 50000;
        server.users.put(user.id, user);
        UserProfile profile = new UserProfile();
        profile.setMobile(user.id);
        profile.setAddress(user.token);
        profile.setProvince("1");
        GlobalConfig.userInfo = profile;
        UserCache.getInstance(app).clearUser();
        UserCache.getInstance(app).saveUser(profile);
    }

    @After
    public void stopServer() {
        // lays out what is still pending while this test's application is alive
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Opens the page from the Intent that a page or callback started (PageNavigator's). */
    static SimpleBackActivity open(Intent intent) {
        return Robolectric.buildActivity(SimpleBackActivity.class, intent).setup().get();
    }

    /** The Intent the activity started last. */
    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Idles the main looper until the app's latest request has had its callback. */
    static void waitReply() throws InterruptedException {
        for (int i = 0; i < 250 && GlobalConfig.currentTask.getStatus() != AsyncTask.Status.FINISHED; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    void addCard(String id, String bankName, String account) throws Exception {
        server.cards.add(new JSONObject().put("id", id).put("userId", user.id).put("bankName", bankName).put("bankOpen", "北京分行")
                .put("bankUserName", "张三").put("bankAccount", account));
    }

    static Bundle data(Serializable value) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", value);
        return bundle;
    }
}
