/*
 * Checks MainActivity's home tab opened through StartCase: the store and business counts, where
 * each menu entry leads, and how tapping the instalment tab recolours and relabels it. browserUrl
 * takes the next started Intent, asserts it opens the BROWSER page and returns the browser_url
 * from its arguments bundle, so each tap is followed by exactly one check of its target. The last
 * test shows the apply entry asking for login until a user is logged in.
 */
package com.solmelor.jfq.callback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.StartCase;
import com.solmelor.jfq.activity.MainActivity;
import com.solmelor.jfq.model.PageType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab: the splash's counts, the full and instalment tabs, and where its menus lead. */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest extends StartCase {

	private static String browserUrl(MainActivity main) {
		// Taking the Intent off the queue means each call sees only the launch made by the tap
		// just before it.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertPage(PageType.BROWSER, intent);
		// The URL travels in the BUNDLE_KEY_ARGS bundle under the browser_url key.
		return intent.getBundleExtra("BUNDLE_KEY_ARGS").getString("browser_url");
	}

	@Test
	public void countsThenTabsSwitchColoursLabelsAndTargets() throws Exception {
		MainActivity main = openMain();
		assertEquals("4", ((TextView) main.findViewById(R.id.store_count)).getText().toString());
		assertEquals("3", ((TextView) main.findViewById(R.id.business_count)).getText().toString());
		main.findViewById(R.id.menu_1).performClick();
		assertEquals("http://www.company.example/html/indexL01.html", browserUrl(main));
		main.findViewById(R.id.menu_2).performClick();
		assertEquals("http://www.company.example/html/indexL02.html", browserUrl(main));

		// After this tap, menu_1 opens a different page than before, so the menu targets depend on
		// which tab is selected.
		main.findViewById(R.id.stages_layout).performClick();

		// Colours are read from resources, so the check holds whatever values jfq_blue and
		// jfq_black have.
		int blue = main.getResources().getColor(R.color.jfq_blue);
		assertEquals(blue, ((TextView) main.findViewById(R.id.stages_txt)).getCurrentTextColor());
		assertEquals(main.getResources().getColor(R.color.jfq_black), ((TextView) main.findViewById(R.id.full_txt)).getCurrentTextColor());
		// The cast requires the body background to be a plain ColorDrawable.
		assertEquals(blue, ((ColorDrawable) main.findViewById(R.id.body_layout).getBackground()).getColor());
		assertEquals(View.VISIBLE, main.findViewById(R.id.stages_navi).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.full_navi).getVisibility());
		assertEquals("分期介绍", ((TextView) main.findViewById(R.id.menu_txt_1)).getText().toString());
		assertEquals("申请贷款", ((TextView) main.findViewById(R.id.menu_txt_2)).getText().toString());
		main.findViewById(R.id.menu_1).performClick();
		assertEquals("http://www.company.example/html/indexR01.html", browserUrl(main));
		main.findViewById(R.id.menu_3).performClick();
		assertEquals("http://www.company.example/html/question02.html", browserUrl(main));
	}

	@Test
	public void applyOnTheInstalmentTabOpensLoginThenTheLoanPage() throws Exception {
		MainActivity main = openMain();
		main.findViewById(R.id.stages_layout).performClick();

		main.findViewById(R.id.menu_2).performClick();
		// When logged out, the apply entry starts the LOGIN page instead of the loan page.
		assertPage(PageType.LOGIN, shadowOf(main).getNextStartedActivity());

		// After StartCase's login, both menu_2 and icon_center open APPLYLOANS.
		login("13800138000");
		main.findViewById(R.id.menu_2).performClick();
		assertPage(PageType.APPLYLOANS, shadowOf(main).getNextStartedActivity());
		main.findViewById(R.id.icon_center).performClick();
		assertPage(PageType.APPLYLOANS, shadowOf(main).getNextStartedActivity());
	}
}
