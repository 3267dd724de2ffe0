package com.solmelor.jfq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import lib.image.loader.ImageLoader;
import shop.ShopServer;

/**
 * What the page tests share: the shop stand-in with no one signed in, pages opened with the Intent
 * PageNavigator builds, and waiting for replies by idling the main looper.
 */
public abstract class PageTestBase {

    protected ShopServer server;
    protected Application app;
    /** The user signIn put on the stand-in, if any. */
    protected ShopServer.User user;
    /** The page the tested page is opened from (PageNavigator needs an Activity). */
    protected Activity host;
    /** The pages this test opened, closed after it. */
    private static final List<ActivityController<SimpleBackActivity>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new ShopServer();
        server.start();
        GlobalConfig.apiBaseUrl = server.getBaseUrl();
        GlobalConfig.userInfo = null;
        app = RuntimeEnvironment.getApplication();
        // The user cache is a singleton: a fresh one on this test's application, empty.
        Field cache = UserCache.class.getDeclaredField("instance");
        cache.setAccessible(true);
        cache.set(null, null);
        UserCache.getInstance(app).clearUser();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() throws Exception {
        // Picture downloads and the latest request reply on the main looper: they land while this test's
        // application is alive, not in the next test's setup, where no ActivityThread is set yet.
        Field field = ImageLoader.class.getDeclaredField("pool");
        field.setAccessible(true);
        ThreadPoolExecutor pictures = (ThreadPoolExecutor) field.get(null);
        waitFor(() -> pictures.getActiveCount() == 0 && pictures.getQueue().isEmpty()
                && (GlobalConfig.currentTask == null || GlobalConfig.currentTask.getStatus() != AsyncTask.Status.RUNNING));
        idle();
        // Leaving the pages runs their onDestroyView, which stops the SMS countdown timers.
        for (ActivityController<SimpleBackActivity> page : opened)
            page.close();
        opened.clear();
        server.stop();
        GlobalConfig.userInfo = null;
    }

    /** Puts the user on the stand-in and keeps it signed in as the app does (a set safety code shows as province "1"). */
    protected ShopServer.User signIn(String id, String mobile, String token, String inviteCode, String safetyCode) {
        user = new ShopServer.User();
        user.id = id;
        user.mobile = mobile;
        user.token = token;
        user.inviteCode = inviteCode;
        user.safetyCode = safetyCode;
        server.users.put(user.id, user);
        UserProfile profile = new UserProfile();
        profile.setUserId(user.id);
        profile.setToken(user.token);
        if (safetyCode != null) {
            profile.setSafetyCode("1");
        }
        GlobalConfig.userInfo = profile;
        UserCache.getInstance(app).saveUser(profile);
        return user;
    }

    /** Signs a user up on the stand-in through the app's own client and keeps it as the app does. */
    protected UserProfile logIn(String mobile) {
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
    protected void setSafetyCode(String code) {
        HashMap fields = new HashMap();
        fields.put("userId", GlobalConfig.userInfo.getUserId());
        fields.put("token", GlobalConfig.userInfo.getToken());
        fields.put("newSafetyCode", code);
        GlobalConfig.userInfo = (UserProfile) ApiClient.getInstance(app).updateUser(fields).get("body");
        UserCache.getInstance(app).saveUser(GlobalConfig.userInfo);
    }

    /** Opens the page from the host with the Intent PageNavigator builds. */
    protected SimpleBackActivity open(PageType page, Bundle args) {
        if (args == null) {
            PageNavigator.startSimpleBack(host, page);
        } else {
            PageNavigator.startSimpleBackWithArgs(host, page, args);
        }
        return open(started(host));
    }

    /** Opens the page from the Intent that a page or callback started (PageNavigator's). */
    protected static SimpleBackActivity open(Intent intent) {
        ActivityController<SimpleBackActivity> page = Robolectric.buildActivity(SimpleBackActivity.class, intent).setup();
        opened.add(page);
        idle();
        return page.get();
    }

    /** The intent of the activity started last, taken off both of Robolectric's lists of started activities. */
    protected static Intent started(Activity activity) {
        idle();
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** The page the activity names, started by the page under test. */
    protected static int nextPage(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? -1 : next.getIntExtra("BUNDLE_KEY_PAGE", -1);
    }

    protected static Bundle args(String... pairs) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) bundle.putString(pairs[i], pairs[i + 1]);
        return bundle;
    }

    protected static Bundle data(Serializable value) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", value);
        return bundle;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (requests run on AsyncTask threads). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            idle();
            if (condition.getAsBoolean())
                return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Idles the main looper until the app's latest request has had its callback. */
    protected static void waitReply() throws InterruptedException {
        waitFor(() -> GlobalConfig.currentTask.getStatus() == AsyncTask.Status.FINISHED);
        idle();
    }

    protected static void waitFinished(Activity activity) throws InterruptedException {
        waitFor(activity::isFinishing);
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static View page(FragmentActivity activity) {
        return activity.findViewById(android.R.id.content);
    }

    protected static Fragment pageFragment(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The live tab page of that class inside the order tabs. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T tab(FragmentActivity activity, Class<T> type) {
        idle();
        for (Fragment f : pageFragment(activity).getChildFragmentManager().getFragments())
            if (type.isInstance(f) && f.getView() != null)
                return (T) f;
        throw new AssertionError("no tab page " + type.getSimpleName());
    }

    /** Row i of a tab page's list, laid out. */
    protected static View row(Fragment tabPage, int i) {
        ListView list = (ListView) tabPage.getView().findViewById(R.id.listview);
        return list.getAdapter().getView(i, null, list);
    }

    /** Presses the positive button of the confirm dialog on screen. */
    protected static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
    }

    /** Clicks the host's text action after checking its label. */
    protected static void clickActionText(SimpleBackActivity activity, String label) {
        assertEquals(label, shadowOf(activity).getOptionsMenu().findItem(R.id.action_text).getTitle().toString());
        shadowOf(activity).clickMenuItem(R.id.action_text);
    }
}
