/*
 * Checks actions in the SimpleBackActivity host that lead to shop requests: the booth's favourite
 * menu item, the bank list's add action and result, and showTab on the order tabs. Each test signs
 * in first and then opens one page through open(). Menu titles are read by building a new menu, so
 * they reflect the page's state at that moment. Assertions follow waitReply, since each action
 * answers through a server reply.
 */
package com.solmelor.jfq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.solmelor.jfq.PageTestBase;
import com.solmelor.jfq.R;
import com.solmelor.jfq.model.ListingInfo;
import com.solmelor.jfq.model.PageType;
import com.solmelor.jfq.order.SentOrderFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;

import shop.ShopServer;

/** The host's actions that reach the shop: favourite, the text action with a page result, the order tabs. */
@RunWith(RobolectricTestRunner.class)
public class SimpleBackActionsTest extends PageTestBase {

    @Before
    public void signedIn() {
        // Signs in with no values for the last two arguments, which these tests do not use.
        signIn("7101", "13800007101", "token7101", null, null);
    }

    /**
     * Builds a fresh RoboMenu and lets the activity fill it, so the title read back reflects the
     * page's state at the moment of the call.
     */
    private static CharSequence actionTitle(Activity activity, int id) {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        return menu.findItem(id).getTitle();
    }

    @Test
    public void favouriteActionCollectsTheGoodsAndRedraws() throws Exception {
        ListingInfo goods = new ListingInfo();
        goods.setId("101");
        goods.setTitle("仿古瓷砖");
        // An empty booth list is enough for the booth page to open with just a title and id.
        goods.setBooths(new ArrayList());
        Bundle args = new Bundle();
        args.putSerializable("data", goods);
        SimpleBackActivity booth = open(PageType.BOOTH, args);
        assertEquals("仿古瓷砖", booth.getActionBar().getTitle().toString());
        assertEquals("收藏", actionTitle(booth, R.id.action_collect));

        // The favourite action sends a request. Only after the reply does the title change from
        // "收藏" to "已收藏", and the server holds the goods id under vgoodsId.
        shadowOf(booth).clickMenuItem(R.id.action_collect);
        waitReply();

        assertEquals("已添加至收藏", ShadowToast.getTextOfLatestToast());
        assertEquals("已收藏", actionTitle(booth, R.id.action_collect));
        assertEquals("101", server.favorites.get(0).getString("vgoodsId"));
    }

    @Test
    public void addActionOpensAddCardAndItsResultReloadsTheList() throws Exception {
        SimpleBackActivity banks = open(PageType.BANKLIST, null);
        waitReply();
        assertEquals("添加", actionTitle(banks, R.id.action_text));

        shadowOf(banks).clickMenuItem(R.id.action_text);
        Intent addCard = shadowOf(banks).getNextStartedActivityForResult().intent;
        assertEquals(PageType.ADDBANK.getId(), addCard.getIntExtra("BUNDLE_KEY_PAGE", 0));

        // The card is added to the server only after ADDBANK was started, so the list can only
        // contain it if the result triggers a reload.
        server.cards.add(new JSONObject().put("id", "1").put("userId", user.id).put("bankName", "工商银行")
                .put("bankOpen", "北京分行").put("bankUserName", "张三").put("bankAccount", "6222020200001234567"));
        // Result code 1 from the add page makes the list reload from the server, which is awaited
        // before counting.
        shadowOf(banks).receiveResult(addCard, 1, new Intent());
        waitReply();

        ListView list = (ListView) banks.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void showTabReloadsTheOrderTabsOnThatStatus() throws Exception {
        ShopServer.Order order = new ShopServer.Order();
        order.id = "8001";
        order.userId = user.id;
        order.vgoodsId = "101";
        order.boothId = "501";
        order.clerkId = "9001";
        order.amount = 12500;
        order.status = 14;
        server.orders.put(order.id, order);
        // Every status gets an empty list in the arguments, so the pages start with no orders. Any
        // row found later must come from the reload.
        HashMap byStatus = new HashMap();
        for (String status : new String[] {"unconfirmed", "confirmed", "paid", "sent", "received", "cancel"}) {
            byStatus.put(status, new ArrayList());
        }
        Bundle args = new Bundle();
        args.putSerializable("data", byStatus);
        args.putSerializable("refund", new ArrayList());
        args.putString("status", "unconfirmed");
        SimpleBackActivity tabs = open(PageType.ORDER_VIEWPAGER, args);
        ViewPager pager = (ViewPager) tabs.findViewById(R.id.pager);
        assertEquals(0, pager.getCurrentItem());

        // showTab switches the pager to the named tab and reloads it. The test expects the tab at
        // index 3 for "sent".
        tabs.showTab("sent");
        waitReply();

        assertEquals(3, pager.getCurrentItem());
        Fragment tabsPage = tabs.getSupportFragmentManager().findFragmentById(R.id.container);
        // The tab pages are child fragments of the fragment in the container. The sent tab is
        // found by type and must list the one order put on the server.
        for (Fragment page : tabsPage.getChildFragmentManager().getFragments()) {
            if (page instanceof SentOrderFragment) {
                assertEquals(1, ((ListView) page.getView().findViewById(R.id.listview)).getAdapter().getCount());
                return;
            }
        }
        // Reached only if no SentOrderFragment was among the child fragments, so the test fails
        // with this message.
        assertTrue("the sent tab is shown", false);
    }
}
