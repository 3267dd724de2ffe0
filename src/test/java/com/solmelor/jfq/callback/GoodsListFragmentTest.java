/*
 * Drives the goods tab inside a MainActivity from StartCase's openMain; selectTab(1) followed by
 * idle() brings the tab up, then the tests tap views by id and read list adapters. The category
 * check reads row texts through items, which joins each row's trimmed text with single spaces. The
 * other tests check that back closes an open panel before the exit toast appears, and that picking
 * a letter in the right drawer scrolls the goods list.
 */
package com.solmelor.jfq.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.StartCase;
import com.solmelor.jfq.activity.MainActivity;
import com.solmelor.jfq.model.PageType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The goods tab: the goods list, its filters from the synced catalogue, the drawer and back. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListFragmentTest extends StartCase {

	@Test
	public void categoriesFilterTheListAndARowOpensItsGoods() throws Exception {
		MainActivity main = openMain();
		main.selectTab(1);
		idle();
		ListView goods = (ListView) main.findViewById(R.id.friends_display);
		// Five goods are listed before any category is chosen.
		assertEquals(5, goods.getAdapter().getCount());

		main.findViewById(R.id.category_btn).performClick();
		ListView categories = (ListView) main.findViewById(R.id.menu_list);
		assertEquals("全部分类 瓷砖 地板 卫浴", items(categories));
		// Row 2 is built from the adapter and clicked directly; in the list checked above that is
		// the third entry.
		categories.getAdapter().getView(2, null, categories).performClick();
		idle();

		// The filter leaves two goods, and the category label shows the chosen name.
		assertEquals(2, goods.getAdapter().getCount());
		assertEquals("地板", ((TextView) main.findViewById(R.id.category_name)).getText().toString());
		// performItemClick with a null view runs the list's item listener for position 0, which is
		// expected to start the BOOTH page.
		goods.performItemClick(null, 0, 0);
		assertPage(PageType.BOOTH, next(main));
	}

	@Test
	public void backClosesAnOpenPanelBeforeExit() throws Exception {
		MainActivity main = openMain();
		main.selectTab(1);
		idle();
		// bmc_btn opens the panel whose list2_layout the back press is expected to hide.
		main.findViewById(R.id.bmc_btn).performClick();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

		// The first back press is used up closing the panel, so no exit toast yet; only the second
		// press shows it.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));

		assertEquals(View.GONE, main.findViewById(R.id.list2_layout).getVisibility());
		assertNotEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aLetterInTheDrawerClosesItAndScrollsTheList() throws Exception {
		MainActivity main = openMain();
		main.selectTab(1);
		idle();
		GoodsListFragment fragment = GoodsListFragment.getInstance();
		fragment.drawerLayout.openDrawer(fragment.rightDrawerContainer);
		ListView letters = (ListView) main.findViewById(R.id.drawer_letter_list);

		// Position 16 of the letter list is clicked with its own row view; the expected scroll
		// puts goods row 1 at the top.
		letters.performItemClick(letters.getAdapter().getView(16, null, letters), 16, 16);
		idle();

		assertEquals(1, ((ListView) main.findViewById(R.id.friends_display)).getFirstVisiblePosition());
	}

	private static String items(ListView list) {
		StringBuilder out = new StringBuilder();
		// getView with a null convertView makes a fresh row for each position, so every adapter
		// item is read, including rows that are not on screen.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			out.append(i == 0 ? "" : " ").append(texts(list.getAdapter().getView(i, null, list)).trim());
		return out.toString();
	}
}
