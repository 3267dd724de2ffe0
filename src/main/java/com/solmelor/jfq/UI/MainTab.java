/*
 * Lists the main screen's tabs. Each tab pairs a title string, an icon drawable and the fragment
 * class to show for it. The declaration order sets ordinal() and the order of values().
 */
package com.solmelor.jfq.UI;

import com.solmelor.jfq.R;
import com.solmelor.jfq.callback.GoodsListFragment;
import com.solmelor.jfq.callback.IndexFragment;
import com.solmelor.jfq.callback.MyInformationFragment;

/**
 * The tabs of the main screen, in the order MainActivity adds them: home, goods, mine.
 */
public enum MainTab {

	INDEX(R.string.main_tab_index, R.drawable.tab_icon_index, IndexFragment.class),

	GOODS(R.string.main_tab_goods, R.drawable.tab_icon_goods, GoodsListFragment.class),

	MINE(R.string.main_tab_mine, R.drawable.tab_icon_mine, MyInformationFragment.class);

	private int titleRes;
	private int iconRes;
	/**
	 * Holds the fragment class, not an instance, so the enum itself keeps no fragment objects.
	 */
	private Class<?> fragmentClass;

	private MainTab(int titleRes, int iconRes, Class<?> fragmentClass) {
		this.titleRes = titleRes;
		this.iconRes = iconRes;
		this.fragmentClass = fragmentClass;
	}

	public int getTitleRes() {
		return titleRes;
	}

	public int getIconRes() {
		return iconRes;
	}

	public Class<?> getFragmentClass() {
		return fragmentClass;
	}
}
