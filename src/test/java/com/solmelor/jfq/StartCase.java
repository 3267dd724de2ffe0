package com.solmelor.jfq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solmelor.jfq.activity.MainActivity;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.RequestTask;
import com.solmelor.jfq.cache.UserCache;
import com.solmelor.jfq.model.PageType;
import com.solmelor.jfq.model.UserProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import shop.ShopServer;

/**
 * What the start's tests share: the shop stand-in, the app run from its launcher activity, and
 * the activities it starts opened as the system would open them.
 */
@Config(shadows = {ShadowRealTabHost.class, ShadowRealTabHost.ShadowRealTabSpec.class})
public abstract class StartCase {
	protected ShopServer server;
	private final List<Activity> opened = new ArrayList<Activity>();

	@Before
	public void startServer() throws Exception {
		server = new ShopServer();
		server.start();
		GlobalConfig.apiBaseUrl = server.getBaseUrl();
		GlobalConfig.updateInfo.clear();
		UserCache.getInstance(RuntimeEnvironment.getApplication()).clearUser();
		GlobalConfig.userInfo = null;
	}

	/** Closes what the test opened, so the next test's splash finds no live main screen. */
	@After
	public void stopServer() {
		for (Activity activity : opened)
			activity.finish();
		server.stop();
	}

	/** Creates, starts and resumes the activity the intent names, as the system would. */
	protected <T extends Activity> T open(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		T activity = (T) Robolectric.buildActivity(type, intent).setup().get();
		opened.add(activity);
		return activity;
	}

	protected LoadingActivity launch() throws Exception {
		return open(new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class));
	}

	/** The launcher, past the guide pages (already seen), into the main screen. */
	protected MainActivity openMain() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("is_wellcome", false).commit();
		return open(next(launch()));
	}

	/** Idles the main looper until the activity has started another one (at most 10 s). */
	protected static Intent next(Activity activity) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null)
				return next;
			Thread.sleep(50);
		}
		throw new AssertionError(activity.getClass().getSimpleName() + " started nothing");
	}

	/** Lets requests on AsyncTask threads come back and their callbacks run. */
	protected static void idle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void assertPage(PageType page, Intent intent) {
		assertNotNull(intent);
		assertEquals(page.getId(), intent.getIntExtra("BUNDLE_KEY_PAGE", -1));
	}

	/** Logs a user in through the app's own requests and keeps it where the app keeps it. */
	protected UserProfile login(String mobile) throws InterruptedException {
		request("auth_sms", "mobile", mobile);
		HashMap result = request("login", "mobile", mobile, "actCode", server.smsCode(mobile));
		UserProfile user = (UserProfile) result.get("body");
		UserCache.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
		GlobalConfig.userInfo = user;
		return user;
	}

	protected static HashMap request(String type, Object... keysAndValues) throws InterruptedException {
		final HashMap[] result = new HashMap[1];
		HashMap fields = new HashMap();
		for (int i = 0; i < keysAndValues.length; i += 2)
			fields.put(keysAndValues[i], keysAndValues[i + 1]);
		RequestTask task = new RequestTask(RuntimeEnvironment.getApplication(), type);
		task.setCallback(response -> result[0] = (HashMap) response);
		task.execute(fields);
		for (int i = 0; i < 200 && result[0] == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return result[0];
	}

	/** The texts a person sees in the view, one a line. */
	protected static String texts(View view) {
		StringBuilder out = new StringBuilder();
		texts(view, out);
		return out.toString();
	}

	private static void texts(View view, StringBuilder out) {
		if (view == null || view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i), out);
	}
}
