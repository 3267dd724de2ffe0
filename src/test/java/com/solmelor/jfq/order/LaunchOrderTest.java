/*
 * Drives the launch order form end to end. openForm fetches a goods listing and one booth's clerks
 * through the app's ApiClient and hands them to the LAUNCH_ORDER page the way the booth page does.
 * Each test then edits the form and reads the server's stored orders. The discount box follows the
 * chosen booth's orderDiscType, and the submit button follows whether the price field holds an
 * amount. A successful submit stores the order with its price in hundredths and starts the order
 * tabs, whose unconfirmed tab must list it.
 */
package com.solmelor.jfq.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.solmelor.jfq.PageTestBase;
import com.solmelor.jfq.R;
import com.solmelor.jfq.activity.SimpleBackActivity;
import com.solmelor.jfq.api.ApiClient;
import com.solmelor.jfq.model.AddressInfo;
import com.solmelor.jfq.model.ListingInfo;
import com.solmelor.jfq.model.PageType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

import shop.ShopServer;

/** Issue 10 job 4: the launch order form, from the booth page's clerks to the order tabs. */
@RunWith(RobolectricTestRunner.class)
public class LaunchOrderTest extends PageTestBase {

    @Before
    public void signInU1() {
        // Runs before each test so every request the form sends carries u1's token t1.
        signIn("u1", "13800000001", "t1", "INV001", null);
    }

    /** The form for those goods with booth index select, as the booth page's clerk reply opens it. */
    private SimpleBackActivity openForm(String goodsId, int select) {
        HashMap fields = new HashMap();
        fields.put("vgoodsId", goodsId);
        ListingInfo goods = (ListingInfo) ApiClient.getInstance(app).getVgoodsDetail(fields).get("body");
        // The index picks the booth from the listing's own booth list, so select must lie inside
        // it; the same index goes to the page so its booth spinner starts on that booth.
        AddressInfo booth = (AddressInfo) goods.getBooths().get(select);
        // Only the chosen booth's clerks are fetched here; when the booth is switched on the form,
        // the form has to load the other booth's clerks itself.
        ArrayList clerks = (ArrayList) ApiClient.getInstance(app).getBoothClerks(booth).get("body");
        Bundle args = new Bundle();
        args.putSerializable("clerks", clerks);
        args.putSerializable("vgoods", goods);
        args.putSerializable("select", select);
        return open(PageType.LAUNCH_ORDER, args);
    }

    @Test
    public void submitCreatesTheOrderAndOpensTheOrderTabs() throws Exception {
        SimpleBackActivity form = openForm("103", 1);
        Spinner booths = (Spinner) form.findViewById(R.id.Spinner01);
        Spinner clerks = (Spinner) form.findViewById(R.id.Spinner02);
        CheckBox sale = (CheckBox) form.findViewById(R.id.sale);
        assertEquals("盛世建材", booths.getSelectedItem());
        assertTrue(sale.isEnabled());                              // orderDiscType "0": free choice

        booths.setSelection(0);                                   // 鑫源地板, orderDiscType "1"
        // Changing the booth loads that booth's clerks in the background, so the test waits until
        // the clerk spinner shows the new booth's first clerk before checking the box.
        waitFor(() -> "刘洋".equals(clerks.getSelectedItem()));
        assertFalse(sale.isEnabled());
        assertFalse(sale.isChecked());
        // With no price typed yet, the submit button stays off even though a booth and a clerk are
        // chosen.
        assertFalse(form.findViewById(R.id.submit_btn).isEnabled());
        ((EditText) form.findViewById(R.id.price)).setText("12.5");
        ((EditText) form.findViewById(R.id.content)).setText("周末送货");
        assertTrue(form.findViewById(R.id.submit_btn).isEnabled());

        form.findViewById(R.id.submit_btn).performClick();
        // The form finishes only after the server has answered the submit, hence the wait.
        waitFor(form::isFinishing);

        // Takes the first stored order; the checks below expect it to be the one this submit
        // created.
        ShopServer.Order order = server.orders.values().iterator().next();
        // The typed 12.5 is stored in hundredths: 12.5 × 100 = 1250.
        assertEquals(1250, order.amount);
        assertEquals("502", order.boothId);
        assertEquals("9003", order.clerkId);
        assertEquals("1", order.discountType);
        assertEquals("周末送货", order.userNote);
        Intent tabs = started(form);
        assertEquals(PageType.ORDER_VIEWPAGER.getId(), tabs.getIntExtra("BUNDLE_KEY_PAGE", 0));
        SimpleBackActivity tabsPage = open(tabs);
        // The new order is the first row of the unconfirmed tab, its id prefixed as on every order
        // row.
        assertEquals("订单号" + order.id, ((android.widget.TextView) row(tab(tabsPage, UnconfirmedOrderFragment.class), 0)
                .findViewById(R.id.order_id)).getText().toString());
    }

    @Test
    public void aSaleBoothLocksTheBoxOnAndAClearedPriceDisablesSubmit() throws Exception {
        SimpleBackActivity form = openForm("105", 0);             // 恒达卫浴, orderDiscType "2"
        CheckBox sale = (CheckBox) form.findViewById(R.id.sale);
        assertTrue(sale.isChecked());
        assertFalse(sale.isEnabled());

        ((EditText) form.findViewById(R.id.price)).setText("8");
        ((EditText) form.findViewById(R.id.price)).setText("");
        // Clearing the field after a valid amount must turn the button off again, so the check
        // runs on every edit and not once.
        assertFalse(form.findViewById(R.id.submit_btn).isEnabled());

        // Counts the orders before the attempt so the assertion holds whatever the server already
        // stored.
        int orders = server.orders.size();
        ((EditText) form.findViewById(R.id.price)).setText(".");
        form.findViewById(R.id.submit_btn).performClick();       // refused like an empty amount
        // Lets any request the click might have started finish before counting again.
        idle();
        assertEquals(orders, server.orders.size());
    }
}
