/*
 * Exercises the six-tab order page against the test ShopServer. order() seeds orders straight into
 * server.orders, and openTabs fetches u1's list through ApiClient and opens the tabs on one
 * status. Each test then clicks rows, buttons and dialogs, and checks both the server's records
 * and the rows on the tabs. Cancelling, paying, refunding and confirming receipt each change the
 * order on the server and reload the lists, and results from the pay, refund and detail pages are
 * handed back to the tabs with receiveResult. In these tests a status of 11 lists on the
 * unconfirmed tab, 12 on the pay tab, 13 on the paid tab, 14 on the sent tab, 15 on the received
 * tab and 90 on the refund tab.
 */
package com.solmelor.jfq.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solmelor.jfq.PageTestBase;
import com.solmelor.jfq.R;
import com.solmelor.jfq.activity.SimpleBackActivity;
import com.solmelor.jfq.api.ApiClient;
import com.solmelor.jfq.model.PageType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;

import shop.ShopServer;

/** Issue 11: the order tabs, cancelling, paying, refunds, receipt and the order detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderTabsTest extends PageTestBase {

    @Before
    public void signInU1() {
        // Each test runs as u1 with token t1, the same credentials openTabs sends.
        signIn("u1", "13800000001", "t1", "INV001", null);
    }

    /** An order of u1 for goods 101 at booth 501 (clerk 9001), moved through the given statuses. */
    private ShopServer.Order order(long amount, int... statuses) {
        // Built on the server directly, without the launch form, so a test can start an order at
        // any status.
        ShopServer.Order o = new ShopServer.Order();
        // Ids follow the count of stored orders: the first seeded order gets 700001 and the second
        // 700002, so a higher id marks a newer order.
        o.id = "" + (700001 + server.orders.size());
        o.userId = "u1";
        o.vgoodsId = "101";
        o.boothId = "501";
        o.clerkId = "9001";
        o.discountType = "1";
        o.userNote = "";
        o.amount = amount;
        o.createTime = 1700000000;
        // The last status given becomes the current one, and each step enters the history a minute
        // after the one before: order(9900, 11, 12, 13, 14) ends at 14 with history times
        // createTime, +60, +120 and +180.
        for (int i = 0; i < statuses.length; i++) {
            o.status = statuses[i];
            o.history.add(new int[] {statuses[i], o.createTime + 60 * i});
        }
        server.orders.put(o.id, o);
        return o;
    }

    /** Opens the order tabs on that status, as the mine tab's shortcuts do after their order_list request. */
    private SimpleBackActivity openTabs(String status) {
        HashMap params = new HashMap();
        params.put("userId", "u1");
        params.put("token", "t1");
        // A page size of 2000 puts every seeded order into a single reply, so no tab needs a
        // second page.
        params.put("pageSize", "2000");
        HashMap reply = ApiClient.getInstance(app).getOrderList(params);
        Bundle args = new Bundle();
        // The list, the starting status and the refund records all come from the one reply, as the
        // mine tab's shortcuts pass them.
        args.putSerializable("data", (HashMap) reply.get("body"));
        args.putSerializable("status", status);
        args.putSerializable("refund", (java.util.ArrayList) reply.get("refund"));
        return open(PageType.ORDER_VIEWPAGER, args);
    }

    private static int rows(Fragment tabPage) {
        // Counts the adapter's items rather than the laid-out child views, so rows off screen
        // count too.
        return ((ListView) tabPage.getView().findViewById(R.id.listview)).getAdapter().getCount();
    }

    private static void pull(Fragment tabPage) throws Exception {
        SwipeRefreshLayout layout = (SwipeRefreshLayout) tabPage.getView().findViewById(R.id.swiperefreshlayout);
        // SwipeRefreshLayout keeps its listener in a private field; calling that listener directly
        // starts the same reload a swipe would, without faking a touch gesture. The field name is
        // the support library's own, so this lookup fails if the library renames it.
        java.lang.reflect.Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(layout)).onRefresh();
    }

    @Test
    public void tabsOpenOnTheAskedStatusAndPullReloads() throws Exception {
        ShopServer.Order unconfirmed = order(1250, 11);
        ShopServer.Order sent = order(9900, 11, 12, 13, 14);

        SimpleBackActivity tabs = openTabs("sent");

        ViewGroup strip = (ViewGroup) ((ViewGroup) tabs.findViewById(R.id.pager_tabstrip)).getChildAt(0);
        // The strip's first child holds the six tab titles, one per status tab.
        assertEquals(6, strip.getChildCount());
        assertEquals("待支付", text(strip.getChildAt(1), R.id.tab_title));
        // Opening on sent selects page 3; the other tests show unconfirmed at 0, the pay tab at 1,
        // paid at 2 and refund at 5.
        assertEquals(3, ((ViewPager) tabs.findViewById(R.id.pager)).getCurrentItem());
        View row = row(tab(tabs, SentOrderFragment.class), 0);
        assertEquals("订单号" + sent.id, text(row, R.id.order_id));
        assertEquals("待收货", text(row, R.id.status));
        // The row prints the hundredths as a decimal: 9900 / 100 shows as ￥99.0.
        assertEquals("￥99.0", text(row, R.id.price));
        strip.getChildAt(0).performClick();                   // a tap on a tab shows its page
        assertEquals(0, ((ViewPager) tabs.findViewById(R.id.pager)).getCurrentItem());

        server.confirmOrder(unconfirmed.id);          // the merchant confirms
        // A pull on one tab reloads the whole list, so the confirmed tab picks up the moved order
        // as well.
        pull(tab(tabs, UnconfirmedOrderFragment.class));
        waitFor(() -> rows(tab(tabs, UnconfirmedOrderFragment.class)) == 0);
        assertEquals("订单号" + unconfirmed.id, text(row(tab(tabs, ConfirmedOrderFragment.class), 0), R.id.order_id));
    }

    @Test
    public void cancelAnUnconfirmedOrderReloadsItsTab() throws Exception {
        ShopServer.Order first = order(1250, 11);
        ShopServer.Order second = order(3000, 11);
        SimpleBackActivity tabs = openTabs("unconfirmed");
        assertEquals(2, rows(tab(tabs, UnconfirmedOrderFragment.class)));

        // Rows are newest first, so row 0 holds the second order; the click opens a confirm
        // dialog, which idle() lets show and confirm() accepts.
        row(tab(tabs, UnconfirmedOrderFragment.class), 0).findViewById(R.id.cancel_btn).performClick();
        idle();
        confirm();
        // After the cancel the tab reloads from the server and keeps only the first order.
        waitFor(() -> rows(tab(tabs, UnconfirmedOrderFragment.class)) == 1);
        ((ViewPager) tabs.findViewById(R.id.pager)).setCurrentItem(5);

        assertEquals(90, server.orders.get(second.id).status);   // the newest order is the first row
        assertEquals(11, server.orders.get(first.id).status);
        // A cancelled order moves to the refund tab, where its status line reads as cancelled.
        assertEquals("已取消", text(row(tab(tabs, RefundOrderFragment.class), 0), R.id.status));
    }

    @Test
    public void payConfirmedOrdersOfflineThenTheTabsReload() throws Exception {
        ShopServer.Order a = order(1250, 11, 12);
        ShopServer.Order b = order(3000, 11, 12);
        SimpleBackActivity tabs = openTabs("confirmed");
        ConfirmedOrderFragment payTab = tab(tabs, ConfirmedOrderFragment.class);

        ((CheckBox) payTab.getView().findViewById(R.id.radio_cancel)).setChecked(true);
        // Ticking the select-all box checks both rows, and the bottom bar's button then opens the
        // pay way page for every checked order at once.
        payTab.getView().findViewById(R.id.bottom).findViewById(R.id.cancel_btn).performClick();
        Intent payIntent = started(tabs);
        assertEquals(PageType.PAIDWAY.getId(), payIntent.getIntExtra("BUNDLE_KEY_PAGE", 0));

        SimpleBackActivity payWay = open(payIntent);
        // The pay page sums the chosen orders: 1250 + 3000 = 4250 hundredths, shown as ￥42.5.
        assertEquals("￥42.5", ((TextView) payWay.findViewById(R.id.price)).getText().toString());
        ((CheckBox) payWay.findViewById(R.id.radio_xx)).setChecked(true);
        // Offline pay asks for confirmation first, so the test idles, accepts the dialog and waits
        // for the page to finish.
        payWay.findViewById(R.id.pay_btn).performClick();
        idle();
        confirm();
        waitFor(payWay::isFinishing);
        assertEquals("发起线下支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(13, server.orders.get(a.id).status);
        assertEquals("offline", server.orders.get(b.id).payWay);

        // Robolectric does not hand the pay page's result back by itself, so the test delivers
        // RESULT_OK to the tabs as the platform would.
        shadowOf(tabs).receiveResult(payIntent, Activity.RESULT_OK, null);
        waitFor(() -> rows(tab(tabs, ShipPendingFragment.class)) == 2);
        // After paying, the pager stays on the pay tab, now empty, while the paid tab lists both
        // orders.
        assertEquals(1, ((ViewPager) tabs.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(0, rows(tab(tabs, ConfirmedOrderFragment.class)));
    }

    @Test
    public void unionPayOpensTheServersPageAndStaysUnpaid() throws Exception {
        ShopServer.Order a = order(1250, 11, 12);
        SimpleBackActivity tabs = openTabs("confirmed");
        ConfirmedOrderFragment payTab = tab(tabs, ConfirmedOrderFragment.class);
        ((CheckBox) row(payTab, 0).findViewById(R.id.radio)).setChecked(true);
        // Only the one row is ticked here, so the pay page receives a single order of 1250.
        payTab.getView().findViewById(R.id.bottom).findViewById(R.id.cancel_btn).performClick();
        SimpleBackActivity payWay = open(started(tabs));

        ((CheckBox) payWay.findViewById(R.id.radio_union)).setChecked(true);
        payWay.findViewById(R.id.pay_btn).performClick();
        // The union choice starts the browser page only after the server has created the payment,
        // hence the wait.
        waitFor(() -> shadowOf(payWay).peekNextStartedActivity() != null);

        Intent browser = started(payWay);
        Bundle args = browser.getBundleExtra("BUNDLE_KEY_ARGS");
        assertEquals(PageType.BROWSER.getId(), browser.getIntExtra("BUNDLE_KEY_PAGE", 0));
        ShopServer.Payment payment = server.payments.values().iterator().next();
        // The browser page is pointed at the server's union page for the new payment's id.
        assertTrue(args.getString("browser_url").endsWith("/union/page?paymentId=" + payment.id));
        WebView page = (WebView) open(browser).findViewById(R.id.webview);
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals(args.getString("browser_url"), url);
        // Fetches that page from the test server; the \A delimiter makes the whole stream a single
        // token.
        try (Scanner html = new Scanner(new URL(url).openStream(), "UTF-8")) {
            assertTrue(html.useDelimiter("\\A").next().contains("金额：12.5 元，待支付"));
        }
        // Opening the union page alone leaves the payment created and the order at 12, still
        // unpaid.
        assertEquals("created", payment.state);
        assertEquals(12, server.orders.get(a.id).status);
    }

    /** Fills and sends the refund page opened by that intent: compute the actual amount, then apply. */
    private void applyRefund(SimpleBackActivity tabs, Intent refundIntent, String amount) throws Exception {
        // With amount null the page is used as opened, which for a first refund holds the whole
        // price locked; otherwise the field is typed into first.
        SimpleBackActivity refund = open(refundIntent);
        EditText price = (EditText) refund.findViewById(R.id.edt_price);
        if (amount != null) {
            // The field keeps a single dot and drops letters, so the three appends leave only the
            // one dot.
            price.append(".");
            price.append(".");
            price.append("a");
            assertEquals(".", price.getText().toString());          // one dot, and no letters
            // A lone dot counts as no amount, and the page says so in a toast instead of sending.
            refund.findViewById(R.id.refund_btn).performClick();
            assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
            price.setText(amount);
        }
        // The first click asks the server for the actual refund amount and fills rel_price; the
        // second click, once that amount shows, sends the application.
        refund.findViewById(R.id.refund_btn).performClick();
        waitFor(() -> ((TextView) refund.findViewById(R.id.rel_price)).length() > 0);
        refund.findViewById(R.id.refund_btn).performClick();
        waitFor(refund::isFinishing);
        assertEquals("已申请", ShadowToast.getTextOfLatestToast());
        // The refund page ends with result code -11, which is passed to the tabs here by hand
        // because Robolectric does not route it back.
        assertEquals(-11, shadowOf(refund).getResultCode());
        shadowOf(tabs).receiveResult(refundIntent, -11, shadowOf(refund).getResultIntent());
    }

    @Test
    public void refundFromThePaidTabThenCancelTheRefusedOneAndApplyAgain() throws Exception {
        ShopServer.Order paid = order(10000, 11, 12, 13);
        SimpleBackActivity tabs = openTabs("paid");

        // On the paid tab the row's button opens the refund page rather than cancelling.
        row(tab(tabs, ShipPendingFragment.class), 0).findViewById(R.id.cancel_btn).performClick();
        Intent refundIntent = started(tabs);
        applyRefund(tabs, refundIntent, null);                      // "all": the whole price, locked
        waitFor(() -> rows(tab(tabs, RefundOrderFragment.class)) == 1);
        // The full 10000 hundredths, the whole paid amount, was applied for.
        assertEquals(10000, server.latestRefund(paid.id).amount);
        View applying = row(tab(tabs, RefundOrderFragment.class), 0);  // its button line is gone
        assertEquals("退款/审核中", text(applying, R.id.status));
        // The pager goes back to the paid tab, where the refund started.
        assertEquals(2, ((ViewPager) tabs.findViewById(R.id.pager)).getCurrentItem());

        server.refuseRefund(paid.id);                         // the merchant refuses
        pull(tab(tabs, RefundOrderFragment.class));
        waitFor(() -> text(row(tab(tabs, RefundOrderFragment.class), 0), R.id.status).equals("退款/商户拒绝"));
        ListView refunds = (ListView) tab(tabs, RefundOrderFragment.class).getView().findViewById(R.id.listview);
        // Rebinds row 0 into the view that showed the pending refund with its button line hidden,
        // so the adapter must set the line visible again and not only ever hide it.
        View recycled = refunds.getAdapter().getView(0, applying, refunds);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.button_line).getVisibility());
        row(tab(tabs, RefundOrderFragment.class), 0).findViewById(R.id.cancel_btn).performClick();
        idle();
        confirm();
        waitFor(() -> text(row(tab(tabs, RefundOrderFragment.class), 0), R.id.status).equals("退款/已取消"));
        // Cancelling the refund sets the refund's status on the server to 0, while the order stays
        // on the refund tab.
        assertEquals(0, server.latestRefund(paid.id).status);

        row(tab(tabs, RefundOrderFragment.class), 0).findViewById(R.id.confirmed_btn).performClick();
        Intent again = started(tabs);
        // Applying again from the refund tab marks the refund as not all, so an amount can be
        // typed.
        assertEquals("no_all", again.getBundleExtra("BUNDLE_KEY_ARGS").getString("all"));
        applyRefund(tabs, again, "60");
        waitFor(() -> text(row(tab(tabs, RefundOrderFragment.class), 0), R.id.status).equals("退款/审核中"));
        // The typed 60 becomes 6000 hundredths.
        assertEquals(6000, server.latestRefund(paid.id).amount);
        // This refund started on the refund tab, so the pager comes back to page 5.
        assertEquals(5, ((ViewPager) tabs.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void confirmReceiptOfASentOrder() throws Exception {
        ShopServer.Order sent = order(9900, 11, 12, 13, 14);
        SimpleBackActivity tabs = openTabs("sent");

        // The receipt button asks for confirmation before the server moves the order to 15.
        row(tab(tabs, SentOrderFragment.class), 0).findViewById(R.id.confirmed_btn).performClick();
        idle();
        confirm();
        waitFor(() -> rows(tab(tabs, SentOrderFragment.class)) == 0);

        assertEquals(15, server.orders.get(sent.id).status);
        assertEquals("已收货", text(row(tab(tabs, ReceivedOrderFragment.class), 0), R.id.status));
    }

    @Test
    public void orderDetailShowsTheOrderItsTimelineAndItsActions() throws Exception {
        ShopServer.Order sent = order(1250, 11, 12, 13, 14);
        sent.userNote = "周末送货";
        SimpleBackActivity tabs = openTabs("sent");

        // Tapping a row opens the detail page; its intent appears asynchronously, so the test
        // waits for it.
        row(tab(tabs, SentOrderFragment.class), 0).performClick();
        waitFor(() -> shadowOf(tabs).peekNextStartedActivity() != null);
        Intent detailIntent = started(tabs);
        SimpleBackActivity detail = open(detailIntent);

        assertEquals("订单详情", detail.getActionBar().getTitle().toString());
        assertEquals("订单号" + sent.id, ((TextView) detail.findViewById(R.id.order_id)).getText().toString());
        assertEquals("仿古瓷砖", ((TextView) detail.findViewById(R.id.vgoods_name)).getText().toString());
        assertEquals("华美瓷砖馆", ((TextView) detail.findViewById(R.id.booth_name)).getText().toString());
        // Unlike the list rows, the detail prints two decimals: 1250 becomes ￥12.50.
        assertEquals("￥12.50", ((TextView) detail.findViewById(R.id.price)).getText().toString());
        assertEquals("周末送货", ((TextView) detail.findViewById(R.id.content)).getText().toString());
        android.widget.ListView timeline = (android.widget.ListView) detail.findViewById(R.id.listview);
        // The timeline has one entry per history step, so four statuses give four children, the
        // last being the current status.
        assertEquals(4, timeline.getChildCount());              // every step shows in the scroll view
        assertEquals("待收货", ((TextView) timeline.getChildAt(3).findViewById(R.id.name)).getText().toString());
        // For a sent order the detail offers receipt and refund but not cancelling.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.submit_btn).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.refund_btn).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.cancel_btn).getVisibility());

        detail.findViewById(R.id.submit_btn).performClick();   // confirm receipt from the detail
        idle();
        confirm();
        waitFor(detail::isFinishing);
        assertEquals(15, server.orders.get(sent.id).status);
        // The detail's result code 1 and its intent go back to the tabs, which reload the sent
        // tab.
        shadowOf(tabs).receiveResult(detailIntent, 1, shadowOf(detail).getResultIntent());
        waitFor(() -> rows(tab(tabs, SentOrderFragment.class)) == 0);
    }
    @Test
    public void detailActionsFollowTheStatus() throws Exception {
        ShopServer.Order unconfirmed = order(1250, 11);
        ShopServer.Order confirmed = order(2000, 11, 12);
        SimpleBackActivity tabs = openTabs("unconfirmed");

        // A row on a tab other than the one opened can be tapped as well; the confirmed order's
        // detail offers both paying and cancelling.
        row(tab(tabs, ConfirmedOrderFragment.class), 0).performClick();
        waitFor(() -> shadowOf(tabs).peekNextStartedActivity() != null);
        SimpleBackActivity toPay = open(started(tabs));
        assertEquals(View.VISIBLE, toPay.findViewById(R.id.paied_btn).getVisibility());
        assertEquals(View.VISIBLE, toPay.findViewById(R.id.cancel_btn).getVisibility());

        row(tab(tabs, UnconfirmedOrderFragment.class), 0).performClick();
        waitFor(() -> shadowOf(tabs).peekNextStartedActivity() != null);
        SimpleBackActivity detail = open(started(tabs));
        // An unconfirmed order cannot be paid yet, so its pay button is gone.
        assertEquals(View.GONE, detail.findViewById(R.id.paied_btn).getVisibility());
        detail.findViewById(R.id.cancel_btn).performClick();
        idle();
        confirm();
        waitFor(detail::isFinishing);
        assertEquals(90, server.orders.get(unconfirmed.id).status);
        // The result names the tab the cancelled order came from, so the tabs know which list to
        // reload.
        assertEquals("unconfirmed", shadowOf(detail).getResultIntent().getStringExtra("status"));
        // Only the chosen order is cancelled; the other one stays confirmed.
        assertEquals(12, server.orders.get(confirmed.id).status);
    }

    @Test
    public void aRefusedRefundShowsItsAmountsAndBothRefundActions() throws Exception {
        ShopServer.Order paid = order(10000, 11, 12, 13);
        SimpleBackActivity tabs = openTabs("paid");
        row(tab(tabs, ShipPendingFragment.class), 0).findViewById(R.id.cancel_btn).performClick();
        Intent refundIntent = started(tabs);
        applyRefund(tabs, refundIntent, null);
        waitFor(() -> rows(tab(tabs, RefundOrderFragment.class)) == 1);
        server.refuseRefund(paid.id);
        // Switching to the refund tab reloads it, so the refused state appears without a pull.
        tabs.showTab("refund");
        waitFor(() -> text(row(tab(tabs, RefundOrderFragment.class), 0), R.id.status).equals("退款/商户拒绝"));
        // The list shows the 10000 hundredths as ￥100.0.
        assertEquals("￥100.0", text(row(tab(tabs, RefundOrderFragment.class), 0), R.id.price));

        row(tab(tabs, RefundOrderFragment.class), 0).performClick();
        waitFor(() -> shadowOf(tabs).peekNextStartedActivity() != null);
        SimpleBackActivity detail = open(started(tabs));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.refund_content).getVisibility());
        // The detail shows the refund's actual amount to two decimals.
        assertEquals("￥100.00", ((TextView) detail.findViewById(R.id.actual_content)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.dis_refund_btn).getVisibility());
        // A refused refund can be cancelled or applied for again, and the refund button's label
        // changes to say so.
        assertEquals("再次申请退款", ((Button) detail.findViewById(R.id.refund_btn)).getText().toString());
    }

    @Test
    public void aRefundFromTheSentTabComesBackToTheSentTab() throws Exception {
        order(9900, 11, 12, 13, 14);
        order(500, 11, 12, 13, 14);
        SimpleBackActivity tabs = openTabs("sent");
        row(tab(tabs, SentOrderFragment.class), 0).findViewById(R.id.cancel_btn).performClick();
        Intent refundIntent = started(tabs);
        // The refund page is told which tab it came from, so the tabs can return there.
        assertEquals("sent", refundIntent.getBundleExtra("BUNDLE_KEY_ARGS").getString("status"));

        applyRefund(tabs, refundIntent, null);
        // The refunded order leaves the sent tab, the other sent order stays, and the pager
        // remains on page 3.
        waitFor(() -> rows(tab(tabs, SentOrderFragment.class)) == 1);
        assertEquals(3, ((ViewPager) tabs.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void aFailedReloadKeepsTheListsAndSaysWhy() throws Exception {
        order(1250, 11, 90);
        order(10000, 11, 12, 13);
        SimpleBackActivity tabs = openTabs("refund");
        // Changing the stored token makes the next request sent with t1 fail as a lapsed login.
        server.users.get("u1").token = "expired";                // the login runs out on the server

        // Switching tabs starts a reload, and that reload now fails.
        tabs.showTab("paid");
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        assertEquals(1, rows(tab(tabs, RefundOrderFragment.class)));     // the cancelled order, once
        // Both lists keep what the first load gave them, and the pager stays on the refund tab
        // instead of moving to the paid tab.
        assertEquals(1, rows(tab(tabs, ShipPendingFragment.class)));
        assertEquals(5, ((ViewPager) tabs.findViewById(R.id.pager)).getCurrentItem());
        // The progress dialog shown for the reload is dismissed even though the reload failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());   // the progress is gone
    }
}
