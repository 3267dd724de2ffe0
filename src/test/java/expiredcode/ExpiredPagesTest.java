/*
 * Checks three pages: the ORDER page with its status gallery, the goods DETAIL page that leads on
 * to the launch form, and WaitActivity's countdown. The ORDER page is opened with no arguments and
 * its rows are read through the adapter. The DETAIL page gets a listing fetched through ApiClient.
 * WaitActivity is built directly from an intent carrying a booth and a price. Both ways out of the
 * waiting screen, the merchant answering and a cancel, finish it and start the ORDER page.
 */
package expiredcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.solmelor.jfq.PageTestBase;
import com.solmelor.jfq.R;
import com.solmelor.jfq.activity.SimpleBackActivity;
import com.solmelor.jfq.api.ApiClient;
import com.solmelor.jfq.model.AddressInfo;
import com.solmelor.jfq.model.ListingInfo;
import com.solmelor.jfq.model.NameInfo;
import com.solmelor.jfq.model.PageType;
import com.solmelor.jfq.widget.MyGallery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

/** Issue 12: the ORDER and DETAIL pages and the waiting screen. */
@RunWith(RobolectricTestRunner.class)
public class ExpiredPagesTest extends PageTestBase {

    @Before
    public void signInU1() {
        // Every test runs signed in as u1.
        signIn("u1", "13800000001", "t1", "INV001", null);
    }

    /** The status strip moves on by one tile. */
    private static void next(MyGallery gallery) {
        // Selects the next tile without animation, then idles so the page's selection handling
        // updates the list and the bottom bar.
        gallery.setSelection(gallery.getSelectedItemPosition() + 1, false);
        idle();
    }

    @Test
    public void orderPageShowsTheChosenStatusTilesRowsAndBar() throws Exception {
        SimpleBackActivity page = open(PageType.ORDER, null);
        MyGallery gallery = (MyGallery) page.findViewById(R.id.gallery);
        ListView list = (ListView) page.findViewById(R.id.order_list);
        assertEquals("待确认", text(gallery.getSelectedView(), R.id.txt));
        // The first tile lists unconfirmed rows, each id being the status name followed by the
        // row's index.
        assertEquals("unconfirmed0", text(list.getAdapter().getView(0, null, list), R.id.order_id));
        assertEquals(View.VISIBLE, page.findViewById(R.id.pay_all).getVisibility());

        next(gallery);
        assertEquals("待支付", text(gallery.getSelectedView(), R.id.txt));
        assertEquals(5, list.getAdapter().getCount());
        // The pay tile lists five rows, with ids confirmed0 to confirmed4.
        assertEquals("confirmed4", text(list.getAdapter().getView(4, null, list), R.id.order_id));
        assertEquals(View.VISIBLE, page.findViewById(R.id.cancel_all).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.pay_all).getVisibility());
        ((CheckBox) page.findViewById(R.id.radio_cancel)).setChecked(true);
        // Ticking the select-all box checks every row, here shown on row 2.
        assertTrue(((CheckBox) list.getAdapter().getView(2, null, list).findViewById(R.id.radio)).isChecked());
        View first = list.getAdapter().getView(0, null, list);
        ((CheckBox) first.findViewById(R.id.radio)).setChecked(false);
        // Row 1 is bound into row 0's view; row 0 must still read unticked afterwards, so the
        // ticks are kept per row and not per view.
        list.getAdapter().getView(1, first, list);                  // the first row's view recycled for the second
        assertFalse(((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.radio)).isChecked());

        next(gallery);
        // The third tile has neither a pay nor a cancel bar, so the whole bottom bar is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.all_layout).getVisibility());
    }

    @Test
    public void detailPageShowsGoodsAndBoothsAndGoesOnToLaunchTheOrder() throws Exception {
        HashMap fields = new HashMap();
        fields.put("vgoodsId", "101");
        Bundle args = new Bundle();
        args.putSerializable("data", (ListingInfo) ApiClient.getInstance(app).getVgoodsDetail(fields).get("body"));
        SimpleBackActivity page = open(PageType.DETAIL, args);

        // The listing for goods 101 has two pictures and two booths.
        assertEquals(2, ((ViewPager) page.findViewById(R.id.slide_body)).getAdapter().getCount());
        assertEquals("仿古瓷砖", text(page.findViewById(android.R.id.content), R.id.name));
        assertEquals("哑光釉面，防滑耐磨，适合客厅与阳台。", text(page.findViewById(android.R.id.content), R.id.intro));
        GridView grid = (GridView) page.findViewById(R.id.grid_booth);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("华美瓷砖馆", text(page.findViewById(android.R.id.content), R.id.booth_name));
        assertEquals("电话:010-87654321", text(page.findViewById(android.R.id.content), R.id.booth_phone));
        // Pictures load in the background, so the test waits on the logo and on the image of every
        // picture page.
        waitFor(() -> ((ImageView) page.findViewById(R.id.logo)).getDrawable() != null);
        for (android.support.v4.app.Fragment picture : page.getSupportFragmentManager().getFragments())
            if (picture instanceof ImageDetailFragment)
                waitFor(() -> ((ImageView) picture.getView().findViewById(R.id.imageView)).getDrawable() != null);

        // Choosing booth 1 in the grid swaps the booth card to that booth, including its address.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals("盛世建材", text(page.findViewById(android.R.id.content), R.id.booth_name));
        assertEquals("地址:" + ((AddressInfo) ((ListingInfo) args.getSerializable("data")).getBooths().get(1)).getAddress(),
                text(page.findViewById(android.R.id.content), R.id.booth_addr));
        page.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);

        Bundle launch = started(page).getBundleExtra("BUNDLE_KEY_ARGS");
        // The launch form is given the chosen booth's index and that booth's clerks, the same
        // arguments openForm builds in the launch order test.
        assertEquals(1, launch.getInt("select"));
        assertEquals("吴刚", ((NameInfo) ((ArrayList) launch.getSerializable("clerks")).get(0)).getName());
    }

    private WaitActivity openWait() {
        AddressInfo booth = new AddressInfo();
        booth.setId("501");
        booth.setName("华美瓷砖馆");
        Intent intent = new Intent(app, WaitActivity.class);
        intent.putExtra("booth", booth);
        intent.putExtra("price", "12.50");
        // Builds and sets up the waiting screen directly, with booth 501 and a price already
        // written to two decimals.
        return Robolectric.buildActivity(WaitActivity.class, intent).setup().get();
    }

    private static void assertOrderPageOpened(WaitActivity wait) throws Exception {
        // The screen must finish before the ORDER page's intent is read.
        waitFor(wait::isFinishing);
        Intent next = started(wait);
        assertEquals(PageType.ORDER.getId(), next.getIntExtra("BUNDLE_KEY_PAGE", 0));
    }

    @Test
    public void waitingScreenCountsDownUntilTheMerchantAnswers() throws Exception {
        WaitActivity wait = openWait();
        assertEquals("发起一笔 12.50元的支付款项", text(wait.findViewById(android.R.id.content), R.id.price_txt));
        assertEquals("您将在 华美瓷砖馆", text(wait.findViewById(android.R.id.content), R.id.booth_txt));
        // One second into the countdown the timer shows 5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("5", text(wait.findViewById(android.R.id.content), R.id.time));

        // Advances the clock one second at a time, for at most 600 seconds, until the merchant's
        // answer appears.
        for (int i = 0; i < 600 && !"商家确认成功！".equals(text(wait.findViewById(android.R.id.content), R.id.status_txt)); i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Once the answer is in, the timer line switches to a redirect message.
        assertEquals("正在跳转。。。。", text(wait.findViewById(android.R.id.content), R.id.time));
        assertOrderPageOpened(wait);
    }

    @Test
    public void cancelEndsTheWaitTheSameWay() throws Exception {
        WaitActivity wait = openWait();
        // Cancelling sets the failure message at once and then ends the same way as a merchant
        // answer.
        wait.findViewById(R.id.cancel_btn).performClick();
        assertEquals("商家确认不成功！", text(wait.findViewById(android.R.id.content), R.id.status_txt));
        assertOrderPageOpened(wait);
    }
}
