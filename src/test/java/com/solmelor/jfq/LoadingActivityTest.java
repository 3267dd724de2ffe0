package com.solmelor.jfq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solmelor.jfq.activity.MainActivity;
import com.solmelor.jfq.activity.WellcomeActivity;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.model.KeyValueInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The splash: its three loaders against the shop stand-in, and where it goes once they are done. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest extends StartCase {

	@Test
	public void loadersFinishThenGuideOnFirstRunAndMainAfter() throws Exception {
		LoadingActivity splash = launch();

		Intent next = next(splash);
		assertEquals(WellcomeActivity.class.getName(), next.getComponent().getClassName());
		idle();
		// Once the looper has run out, no second screen has been started, even though all three
		// loaders have replied.
		assertNull("it moves on once", shadowOf(splash).getNextStartedActivity());
		assertTrue(splash.isFinishing());
		assertEquals(1, server.devices.size());
		assertFalse(splash.prefs.getBoolean("isFirst", true));
		assertEquals("0.91", GlobalConfig.updateInfo.get(0));
		assertEquals("4", GlobalConfig.boothCount);
		assertEquals("3", GlobalConfig.agentCount);
		assertEquals("全部分类", ((KeyValueInfo) GlobalConfig.goodsTypeList.get(0)).getValue());
		assertEquals(4, GlobalConfig.goodsTypeList.size());
		assertEquals(2, GlobalConfig.districtList.size());
		assertEquals(2, GlobalConfig.districtCityLists.size());
		assertEquals("我的收藏", ((KeyValueInfo) GlobalConfig.collectFilterList.get(1)).getValue());

		// After the guide has been opened, a new launch goes to the main screen. A relaunch
		// without opening it, as in the offline test, still goes to the guide.
		open(next);
		assertEquals(MainActivity.class.getName(), next(launch()).getComponent().getClassName());
	}

	@Test
	public void withoutTheServerItMovesOnWithSavedCountsAndCatalogue() throws Exception {
		next(launch());
		server.stop();

		LoadingActivity offline = launch();

		assertEquals(WellcomeActivity.class.getName(), next(offline).getComponent().getClassName());
		// The counts and list sizes match those of the online run.
		assertEquals("4", GlobalConfig.boothCount);
		assertEquals("3", GlobalConfig.agentCount);
		assertEquals(4, GlobalConfig.goodsTypeList.size());
		assertEquals(2, GlobalConfig.districtList.size());
		server.start();
	}

	@Test
	public void aLiveMainScreenClosesTheSplashWithoutLoading() throws Exception {
		MainActivity main = openMain();
		// The device count taken before the relaunch is compared at the end: an unchanged count
		// shows the splash registered nothing.
		int registered = server.devices.size();

		LoadingActivity again = launch();

		assertTrue(again.isFinishing());
		idle();
		// Even after idling, the closed splash has started nothing.
		assertNull(shadowOf(again).getNextStartedActivity());
		assertEquals(registered, server.devices.size());
		// The splash finishes on its own, and the main screen stays open.
		assertFalse(main.isFinishing());
	}
}
