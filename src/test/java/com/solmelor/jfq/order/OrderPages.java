package com.solmelor.jfq.order;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.activity.SimpleBackActivity;
import com.solmelor.jfq.api.ApiClient;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.cache.UserCache;
import com.solmelor.jfq.model.PageType;
import com.solmelor.jfq.model.UserProfile;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.concurrent.Callable;

import shop.ShopServer;

/** Test helpers for the order pages: the stand-in server with a logged-in user, and page driving. */
public class OrderPages {

    public static ShopServer server;

    /** Starts the stand-in with user u1 (token t1) logged in. */
    public static ShopServer start() throws Exception {
        server = new ShopServer();
        server.start();
        GlobalConfig.apiBaseUrl = server.getBaseUrl();
        ShopServer.User u = new ShopServer.User();
        u.id = "u1";
        u.mobile = "13800000001";
        u.token = "t1";
        u.inviteCode = "INV001";
        server.users.put(u.id, u);
        UserProfile profile = new UserProfile();
        profile.setMobile(u.id);
        profile.setAddress(u.token);
        GlobalConfig.userInfo = profile;
        // The user cache is a singleton: a fresh one on this test's application, holding the user.
        java.lang.reflect.Field cache = UserCache.class.getDeclaredField("instance");
        cache.setAccessible(true);
        cache.set(null, null);
        UserCache.getInstance(RuntimeEnvironment.getApplication()).saveUser(profile);
        return server;
    }

    /** An order of u1 for goods 101 at booth 501 (clerk 9001), moved through the given statuses. */
    public static ShopServer.Order order(long amount, int... statuses) {
        ShopServer.Order o = new ShopServer.Order();
        o.id = "" + (700001 + server.orders.size());
        o.userId = "u1";
        o.vgoodsId = "101";
        o.boothId = "501";
        o.clerkId = "9001";
        o.discountType = "1";
        o.userNote = "";
        o.amount = amount;
        o.createTime = 1700000000;
        for (int i = 0; i < statuses.length; i++) {
            o.status = statuses[i];
            o.history.add(new int[] {statuses[i], o.createTime + 60 * i});
        }
        server.orders.put(o.id, o);
        return o;
    }

    /** Opens the order tabs on that status, as the mine tab's shortcuts do after their order_list request. */
    public static SimpleBackActivity openTabs(String status) {
        HashMap params = new HashMap();
        params.put("userId", "u1");
        params.put("token", "t1");
        params.put("pageSize", "2000");
        HashMap reply = ApiClient.getInstance(RuntimeEnvironment.getApplication()).getOrderList(params);
        Bundle args = new Bundle();
        args.putSerializable("data", (HashMap) reply.get("body"));
        args.putSerializable("status", status);
        args.putSerializable("refund", (java.util.ArrayList) reply.get("refund"));
        Activity from = Robolectric.setupActivity(Activity.class);
        PageNavigator.startSimpleBackWithArgs(from, PageType.ORDER_VIEWPAGER, args);
        return open(started(from));
    }

    /** The intent of the activity started last, taken off both of Robolectric's lists of started activities. */
    public static Intent started(Activity activity) {
        idle();
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    public static SimpleBackActivity open(Intent intent) {
        SimpleBackActivity activity = Robolectric.buildActivity(SimpleBackActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    public static Fragment page(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The live tab page of that class inside the order tabs. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T tab(FragmentActivity activity, Class<T> type) {
        idle();
        for (Fragment f : page(activity).getChildFragmentManager().getFragments())
            if (type.isInstance(f) && f.getView() != null)
                return (T) f;
        throw new AssertionError("no tab page " + type.getSimpleName());
    }

    /** Row i of a tab page's list, laid out. */
    public static View row(Fragment tabPage, int i) {
        ListView list = (ListView) tabPage.getView().findViewById(R.id.listview);
        return list.getAdapter().getView(i, null, list);
    }

    public static int rows(Fragment tabPage) {
        return ((ListView) tabPage.getView().findViewById(R.id.listview)).getAdapter().getCount();
    }

    public static void pull(Fragment tabPage) throws Exception {
        SwipeRefreshLayout layout = (SwipeRefreshLayout) tabPage.getView().findViewById(R.id.swiperefreshlayout);
        java.lang.reflect.Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(layout)).onRefresh();
    }

    /** Presses the positive button of the confirm dialog on screen. */
    public static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (requests run on AsyncTask threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250; i++) {
            idle();
            if (condition.call())
                return;
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
