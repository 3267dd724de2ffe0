/*
 * Exercises the search results, favourites and booth pages against the goods, favourites and
 * booths held by ShopServer. Each test fetches the data a page is opened with through ApiClient,
 * puts it in the page's argument bundle and opens the page in SimpleBackActivity. It then checks
 * rows built by the list adapter, started intents, toasts and the server's favourites list. Every
 * request and favourite belongs to the shopper signed in before each test.
 */
package com.solmelor.jfq.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solmelor.jfq.PageTestBase;
import com.solmelor.jfq.R;
import com.solmelor.jfq.UI.dialog.ConfirmDialog;
import com.solmelor.jfq.activity.SimpleBackActivity;
import com.solmelor.jfq.api.ApiClient;
import com.solmelor.jfq.cache.UserCache;
import com.solmelor.jfq.model.ListingInfo;
import com.solmelor.jfq.model.PageType;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/** Issue 10 jobs 1-3: search results, favourites and the booth page, through the pages and the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest extends PageTestBase {

    /**
     * Every test runs as user 7001, and the balance is set on that user's record.
     */
    @Before
    public void signInShopper() {
        signIn("7001", "13800007001", "token7001", "GOODS1", "123456");
        user.balance = 50000;
    }

    /** The goods whose name holds the text, as the goods tab's search bar asks for them. */
    private ArrayList search(String name) {
        // pageNo 1 with pageSize 2000 returns all matches in a single page.
        HashMap fields = new HashMap();
        fields.put("pageNo", "1");
        fields.put("pageSize", "2000");
        fields.put("name", name);
        return (ArrayList) ApiClient.getInstance(app).getVgoodsList(fields).get("body");
    }

    /**
     * The row is built fresh from the adapter with no view to reuse, so it exists whether or not
     * the list has been laid out.
     */
    private static View row(SimpleBackActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.listview);
        return list.getAdapter().getView(position, null, list);
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    /** The row's picture, once the image stand-in has fetched it from the shop stand-in. */
    private static void assertPicture(View row) throws Exception {
        ImageView img = (ImageView) row.findViewById(R.id.img);
        waitFor(() -> img.getDrawable() instanceof BitmapDrawable);
        assertTrue(img.getDrawable() instanceof BitmapDrawable);
    }

    /**
     * Asserts that the intent opens BOOTH, then returns the goods passed under "data" in its
     * argument bundle.
     */
    private static ListingInfo openedGoods(Intent intent) {
        assertEquals(PageType.BOOTH.getId(), intent.getIntExtra("BUNDLE_KEY_PAGE", -1));
        return (ListingInfo) intent.getBundleExtra("BUNDLE_KEY_ARGS").getSerializable("data");
    }

    /**
     * The favourite is added straight to the server's list, bypassing the app, so that a later
     * refresh has something new to fetch; its id is "f" followed by the goods id.
     */
    private void favorite(String vgoodsId) throws Exception {
        server.favorites.add(new JSONObject().put("id", "f" + vgoodsId).put("userId", user.id).put("vgoodsId", vgoodsId)
                .put("createTime", "1700000000"));
    }

    @Test
    public void searchShowsRowsSearchesAgainAndOpensBooth() throws Exception {
        Bundle args = data(search("瓷砖"));
        args.putString("type", "vgoods_search");
        SimpleBackActivity page = open(PageType.SEARCH, args);
        assertEquals(View.VISIBLE, page.findViewById(R.id.line).getVisibility());
        View first = row(page, 0);
        assertEquals("仿古瓷砖", title(first));
        assertPicture(first);

        // The search box and its buttons live in the action bar's custom view, not in the page
        // layout.
        View bar = page.getActionBar().getCustomView();
        ((TextView) bar.findViewById(R.id.edt_search)).setText("地板");
        bar.findViewById(R.id.search).performClick();
        waitReply();
        ListView list = (ListView) page.findViewById(R.id.listview);
        // Searching for "地板" replaces the earlier rows with the two matching goods.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("强化复合地板", title(row(page, 0)));

        // The booth is started only after a reply comes back, so waitReply runs before the started
        // intent is read.
        list.performItemClick(null, 1, 1);
        waitReply();
        ListingInfo goods = openedGoods(started(page));
        assertEquals("实木地板", goods.getTitle());
    }

    @Test
    public void favouritesListRefreshOpenAndDelete() throws Exception {
        // Favourite 103 exists before the list is fetched, so the page opens with one row and its
        // empty view hidden.
        favorite("103");
        HashMap fields = new HashMap();
        fields.put("userId", user.id);
        fields.put("token", user.token);
        fields.put("pageSize", "2000");
        SimpleBackActivity page = open(PageType.COLLECT, data((Serializable) ApiClient.getInstance(app).getFavorites(fields).get("body")));
        assertEquals(View.GONE, page.findViewById(R.id.empty).getVisibility());
        View first = row(page, 0);
        assertEquals("实木地板", title(first));
        assertPicture(first);

        // A favourite added after the page opened shows only after a refresh, and the refreshed
        // list puts it first.
        favorite("105");
        CollectFragment fragment = (CollectFragment) page.getSupportFragmentManager().findFragmentById(R.id.container);
        new CollectRefreshListener(fragment).onRefresh();   // what a pull on the SwipeRefreshLayout calls
        waitReply();
        assertEquals(2, ((ListView) page.findViewById(R.id.listview)).getAdapter().getCount());
        assertEquals("智能马桶", title(row(page, 0)));

        ListView list = (ListView) page.findViewById(R.id.listview);
        list.performItemClick(null, 0, 0);
        waitReply();
        assertEquals("智能马桶", openedGoods(started(page)).getTitle());

        // A long press raises a confirm dialog. Confirming deletes the favourite on the server and
        // drops the row from the adapter.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要删除吗？", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        dialog.findViewById(R.id.dialog_positive).performClick();
        waitReply();
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.favorites.size());
        assertEquals(1, list.getAdapter().getCount());

        // Deleting the last favourite shows the empty view.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialog_positive).performClick();
        waitReply();
        assertEquals(View.VISIBLE, page.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void boothShowsBoothsTogglesFavouriteAndGoesToLaunchOrder() throws Exception {
        HashMap fields = new HashMap();
        fields.put("vgoodsId", "101");
        // The booth page gets the detail of goods 101 as fetched from the server, with type
        // "vgoods_detail"; its title comes from that goods record.
        Bundle args = data((Serializable) ApiClient.getInstance(app).getVgoodsDetail(fields).get("body"));
        args.putString("type", "vgoods_detail");
        SimpleBackActivity page = open(PageType.BOOTH, args);
        assertEquals("仿古瓷砖", page.getActionBar().getTitle().toString());
        View booth = row(page, 0);
        assertEquals("华美瓷砖馆", ((TextView) booth.findViewById(R.id.name)).getText().toString());
        assertEquals("010-87654321", ((TextView) booth.findViewById(R.id.phone_no)).getText().toString());
        assertEquals("十里河建材城A座101", ((TextView) booth.findViewById(R.id.addr)).getText().toString());
        // The call button starts an intent whose data is a tel: URI of the booth's phone number.
        booth.findViewById(R.id.play_phone).performClick();
        assertEquals("tel:010-87654321", started(page).getData().toString());

        // The collect menu item toggles: the first click adds a favourite and the second removes
        // it, each with its own toast.
        shadowOf(page).clickMenuItem(R.id.action_collect);
        waitReply();
        assertEquals("已添加至收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.favorites.size());
        shadowOf(page).clickMenuItem(R.id.action_collect);
        waitReply();
        assertEquals("已删除收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.favorites.size());

        View submit = page.findViewById(R.id.submit_btn);
        // Ordering is disabled until a booth row is picked. Submitting then starts LAUNCH_ORDER
        // with the booth's clerks (two here) and the goods.
        assertFalse(submit.isEnabled());
        booth.findViewById(R.id.item_layout).performClick();
        assertTrue(submit.isEnabled());
        submit.performClick();
        waitReply();
        Intent launch = started(page);
        assertEquals(PageType.LAUNCH_ORDER.getId(), launch.getIntExtra("BUNDLE_KEY_PAGE", -1));
        ArrayList clerks = (ArrayList) launch.getBundleExtra("BUNDLE_KEY_ARGS").getSerializable("clerks");
        assertEquals(2, clerks.size());
        assertNotNull(launch.getBundleExtra("BUNDLE_KEY_ARGS").getSerializable("vgoods"));
    }

    @Test
    public void searchRulesAndLoggedOutFavourite() throws Exception {
        Bundle args = data(search("马桶"));
        args.putString("type", "vgoods_search");
        SimpleBackActivity page = open(PageType.SEARCH, args);
        View bar = page.getActionBar().getCustomView();
        // A search with an empty box is refused with a toast.
        bar.findViewById(R.id.search).performClick();
        assertEquals("搜索条件不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) bar.findViewById(R.id.edt_search)).setText("沙发");
        bar.findViewById(R.id.search).performClick();
        waitReply();
        // A search with no match shows a toast and leaves the previous rows in place.
        assertEquals("无搜索结果", ShadowToast.getTextOfLatestToast());
        assertEquals("智能马桶", title(row(page, 0)));
        // The x button empties the search box.
        bar.findViewById(R.id.x_btn).performClick();
        assertEquals("", ((TextView) bar.findViewById(R.id.edt_search)).getText().toString());

        // Clearing the cached user logs the app out. The booth's favourite button then sends the
        // user to login, and nothing is added on the server.
        UserCache.getInstance(app).clearUser();
        ((ListView) page.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        waitReply();
        SimpleBackActivity booth = open(started(page));
        shadowOf(booth).clickMenuItem(R.id.action_collect);
        assertEquals(PageType.LOGIN.getId(), started(booth).getIntExtra("BUNDLE_KEY_PAGE", -1));
        assertEquals(0, server.favorites.size());
    }

    @Test
    public void favouritesEmptyViewFollowsRefresh() throws Exception {
        // Opened with an empty list, the page shows its empty view from the start; a refresh that
        // finds favourite 102 hides it again.
        SimpleBackActivity page = open(PageType.COLLECT, data(new ArrayList()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.empty).getVisibility());
        favorite("102");
        new CollectRefreshListener((CollectFragment) page.getSupportFragmentManager().findFragmentById(R.id.container)).onRefresh();
        waitReply();
        assertEquals(View.GONE, page.findViewById(R.id.empty).getVisibility());
        assertEquals("抛光砖", title(row(page, 0)));
    }
}
