package com.solmelor.jfq;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the real TabHost run in tests: Robolectric's own shadow of it adds each tab indicator to the
 * host instead of its TabWidget, where MainActivity looks for the indicators it adds.
 */
@Implements(TabHost.class)
public class ShadowRealTabHost extends ShadowViewGroup {

	/** The real TabSpec too, whose indicator and content the real TabHost reads. */
	@Implements(TabHost.TabSpec.class)
	public static class ShadowRealTabSpec {
	}
}
