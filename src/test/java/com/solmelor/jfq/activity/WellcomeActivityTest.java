/*
 * Walks the first-run guide, obtained from StartCase as open(next(launch())). The test checks the
 * page count, moves the pager and reads which drawable resource each indicator dot was created
 * from. It then taps the last page's button and expects MainActivity to be started and the guide
 * to finish.
 */
package com.solmelor.jfq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.StartCase;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The guide pages the splash opens on the first run. */
@RunWith(RobolectricTestRunner.class)
public class WellcomeActivityTest extends StartCase {

	@Test
	public void threePagesWithDotsFollowingAndTheLastPagesButtonOpensMain() throws Exception {
		WellcomeActivity guide = open(next(launch()));
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guidePagers);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(R.drawable.page_indicator_focused, dot(guide, 0));

		// Moving to the last page is what the dot changes asserted below depend on.
		pager.setCurrentItem(2);

		assertEquals(R.drawable.page_indicator_unfocused, dot(guide, 0));
		assertEquals(R.drawable.page_indicator_focused, dot(guide, 2));
		ArrayList<View> button = new ArrayList<View>();
		((View) guide.pages.get(2)).findViewsWithText(button, "立即体验", View.FIND_VIEWS_WITH_TEXT);
		button.get(0).performClick();
		Intent main = shadowOf(guide).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}

	/**
	 * getCreatedFromResId gives the resource an ImageView's drawable was loaded from, which tells
	 * focused and unfocused dots apart.
	 */
	private static int dot(WellcomeActivity guide, int page) {
		return shadowOf(((ImageView) guide.indicators[page]).getDrawable()).getCreatedFromResId();
	}
}
