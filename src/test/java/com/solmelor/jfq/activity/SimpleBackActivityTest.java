/*
 * Checks the single-fragment host activity by building it from the same Intent that
 * PageNavigator.startSimpleBackWithArgs starts, so the extras it reads are the ones the app sends.
 * open builds a throwaway launching activity, takes its next started Intent from the Robolectric
 * shadow and sets up the host with that Intent. page then returns whatever fragment sits in
 * R.id.container. The tests use these two helpers to check titles, fragment classes, passed
 * arguments, a menu action, a closing button and navigation from one hosted page to the next.
 */
package com.solmelor.jfq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.account.AboutFragment;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.model.PageType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The page host: the PageType's title and fragment, the page's arguments, its action-bar actions. */
@RunWith(RobolectricTestRunner.class)
public class SimpleBackActivityTest {

    /** Opens the page the way the app does: the Intent PageNavigator starts. */
    static SimpleBackActivity open(PageType page, Bundle args) {
        // A bare Activity is enough as the launcher; only its shadow's record of started Intents
        // is used.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PageNavigator.startSimpleBackWithArgs(from, page, args);
        // getNextStartedActivity removes the Intent from the shadow's queue, so each call sees
        // only the launch just made.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // setup() runs the activity through create, start and resume, so the hosted fragment
        // already has its view when this returns.
        return Robolectric.buildActivity(SimpleBackActivity.class, intent).setup().get();
    }

    /**
     * Returns null if the host has put no fragment into R.id.container.
     */
    static Fragment page(SimpleBackActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void pageShowsItsTitleAndFragmentWithItsArguments() {
        Bundle args = new Bundle();
        args.putString("type", "full");

        // The args Bundle travels inside the Intent; the argument assertion below shows it reaches
        // the fragment unchanged.
        SimpleBackActivity activity = open(PageType.HELP, args);

        assertEquals("帮助", activity.getActionBar().getTitle().toString());
        Fragment fragment = page(activity);
        assertTrue(fragment instanceof AboutFragment);
        assertEquals("full", fragment.getArguments().getString("type"));
        TextView title = (TextView) fragment.getView().findViewById(R.id.title);
        // The test expects the "full" argument to pick the R.string.full_title heading inside the
        // fragment's view.
        assertEquals(activity.getString(R.string.full_title), title.getText().toString());
    }

    @Test
    public void orderDetailTitleNamedByNumberIsItsTitle() {
        // Reads the title through the PageType's resource id without opening any activity, so only
        // the string resource is checked.
        assertEquals("订单详情", RuntimeEnvironment.getApplication().getString(PageType.ORDER_DETAIL.getTitleRes()));
    }

    @Test
    public void textActionCallsThePagesSubmit() {
        SimpleBackActivity activity = open(PageType.FEEDBACK, null);

        // clickMenuItem fires the R.id.action_text action-bar item as a tap would; with nothing
        // entered, the expected result is the empty-content toast.
        shadowOf(activity).clickMenuItem(R.id.action_text);

        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawSuccessPageClosesOnDone() {
        SimpleBackActivity activity = open(PageType.WITHDRAWSUCC, null);

        page(activity).getView().findViewById(R.id.submit).performClick();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsRowsOpenAboutAndTermsPages() {
        SimpleBackActivity settings = open(PageType.SETTING, null);

        // Each row tap starts a new Intent from the settings activity, which is taken off the
        // queue and used to build the next host, so the two launches are checked in order.
        page(settings).getView().findViewById(R.id.about).performClick();
        SimpleBackActivity about = Robolectric.buildActivity(SimpleBackActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals("关于我们", about.getActionBar().getTitle().toString());
        TextView version = (TextView) page(about).getView().findViewById(R.id.version);
        // The expected version text is built from GlobalConfig.appVersion, so the check holds
        // whatever version the build carries.
        assertEquals("版本 " + GlobalConfig.appVersion, version.getText().toString());

        page(settings).getView().findViewById(R.id.tos).performClick();
        SimpleBackActivity tos = Robolectric.buildActivity(SimpleBackActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals("服务条款", tos.getActionBar().getTitle().toString());
    }
}
