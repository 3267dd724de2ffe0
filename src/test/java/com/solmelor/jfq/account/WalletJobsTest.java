/*
 * Drives the wallet pages through their views and checks each result in two places: what the pages
 * show and what the shop server recorded. Every test starts signed in with a balance of 50000,
 * shown as 500.00 because the wallet divides by 100. Tests open WALLET, pick a withdrawal way from
 * its popup and open the started page. They then hand results back with receiveResult, as the
 * safety-code and card pages would. After each server request they wait with waitReply before
 * asserting.
 */
package com.solmelor.jfq.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.solmelor.jfq.PageTestBase;
import com.solmelor.jfq.R;
import com.solmelor.jfq.UI.dialog.ConfirmDialog;
import com.solmelor.jfq.activity.SimpleBackActivity;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.cache.UserCache;
import com.solmelor.jfq.model.ContactInfo;
import com.solmelor.jfq.model.PageType;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 9: wallet, withdrawals and bank cards, through the pages and the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest extends PageTestBase {

    @Before
    public void signInShopper() {
        // Runs before every test, so each starts signed in as the same user with a balance of
        // 50000 unless the test changes it before opening a page.
        signIn("7001", "13800007001", "token7001", "GOODS1", "123456");
        user.balance = 50000;
    }

    /** Opens WALLET as the mine tab does and waits for the balance. */
    private SimpleBackActivity openWallet() throws Exception {
        SimpleBackActivity wallet = open(PageType.WALLET, null);
        // The balance arrives in a server reply, so amounts are only read after this wait.
        waitReply();
        return wallet;
    }

    private static WalletFragment wallet(SimpleBackActivity activity) {
        // The page's fragment sits in the host's container; the tests reach it to inspect its
        // withdrawal popup directly.
        return (WalletFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The withdraw button opens the popup; its button for the given way is tapped. */
    private static void chooseWay(SimpleBackActivity wallet, int way) {
        // Asserting the popup is showing before the tap makes a missing popup fail here rather
        // than as a null click later.
        click(wallet, R.id.submit);
        assertTrue(wallet(wallet).popupWindow.isShowing());
        wallet(wallet).popupWindow.getContentView().findViewById(way).performClick();
    }

    private static String text(SimpleBackActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void addCard(String id, String bankName, String account) throws Exception {
        server.cards.add(new JSONObject().put("id", id).put("userId", user.id).put("bankName", bankName).put("bankOpen", "北京分行")
                .put("bankUserName", "张三").put("bankAccount", account));
    }

    private static int page(Intent intent) {
        // Returns -1 when the intent names no page, which matches no PageType id and so fails the
        // page assertions.
        return intent.getIntExtra("BUNDLE_KEY_PAGE", -1);
    }

    @Test
    public void walletShowsBalanceWaysAndRecordsInYuan() throws Exception {
        // 12345 is shown as "123.45", the balance divided by 100.
        user.balance = 12345;
        // The record's amount "-2000" is expected in the list as "-20.0", also divided by 100 but
        // formatted differently from the balance.
        server.walletRecords.add(new JSONObject().put("id", "1").put("userId", user.id).put("amount", "-2000")
                .put("note", "提现到微信").put("createTime", "1700000000"));
        SimpleBackActivity wallet = openWallet();
        assertEquals("123.45", text(wallet, R.id.amount));

        chooseWay(wallet, R.id.wihtdraw_wx);
        // Choosing a way closes the popup and starts the WITHDRAW page.
        assertFalse(wallet(wallet).popupWindow.isShowing());
        assertEquals(PageType.WITHDRAW.getId(), page(started(wallet)));

        // The details button sends a request first; the records page is started only after the
        // reply, hence the wait before open.
        click(wallet, R.id.detial);
        waitReply();
        SimpleBackActivity records = open(started(wallet));
        ListView list = (ListView) records.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("提现到微信", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("-20.0", ((TextView) row.findViewById(R.id.price)).getText().toString());
    }

    @Test
    public void withdrawToWechatChecksAmountAndDebitsBalance() throws Exception {
        // With 12345, "all" fills 123.45, and withdrawing 23.45 leaves 12345 - 2345 = 10000.
        user.balance = 12345;
        SimpleBackActivity wallet = openWallet();
        chooseWay(wallet, R.id.wihtdraw_wx);
        SimpleBackActivity withdraw = open(started(wallet));
        assertEquals("123.45 元，", text(withdraw, R.id.price_txt));
        Button submit = (Button) withdraw.findViewById(R.id.submit);
        // Submit stays disabled while the amount is empty or just ".", so a bare point does not
        // count as a number.
        assertFalse(submit.isEnabled());
        type(withdraw, R.id.price, ".");
        assertFalse(submit.isEnabled());

        // 200 is above the 123.45 available, so the page refuses it with a toast before any
        // request is made.
        type(withdraw, R.id.price, "200");
        submit.performClick();
        assertEquals("超出可提现金额", ShadowToast.getTextOfLatestToast());

        click(withdraw, R.id.all);
        assertEquals("123.45", text(withdraw, R.id.price));
        type(withdraw, R.id.price, "23.45");
        submit.performClick();
        waitReply();
        assertEquals("已提交申请", ShadowToast.getTextOfLatestToast());
        assertEquals(PageType.WITHDRAWSUCC.getId(), page(started(withdraw)));
        // On success the page starts WITHDRAWSUCC and finishes itself.
        assertTrue(withdraw.isFinishing());
        assertEquals(10000, user.balance);
    }

    @Test
    public void withdrawToBankCardChecksMinimumAndSafetyCode() throws Exception {
        addCard("801", "工商银行", "6222001234567890123");
        SimpleBackActivity wallet = openWallet();
        chooseWay(wallet, R.id.wihtdraw_yhk);
        // The bank way fetches the user's cards before starting the withdraw page, so the reply is
        // awaited first.
        waitReply();
        SimpleBackActivity withdraw = open(started(wallet));
        // The card is shown by bank name and the last four digits of its account, here "0123" from
        // 6222001234567890123.
        assertEquals("工商银行(尾号:0123)", text(withdraw, R.id.card_txt));
        assertEquals("更换", text(withdraw, R.id.change));

        // 99.99 is just under the bank-card minimum of 100, so it is refused by toast. Exactly 100
        // is accepted.
        type(withdraw, R.id.price, "99.99");
        click(withdraw, R.id.submit);
        assertEquals("银行卡最低提现金额为100", ShadowToast.getTextOfLatestToast());

        type(withdraw, R.id.price, "100");
        click(withdraw, R.id.submit);
        // A valid bank amount does not submit at once: it starts CHECKSAFETY for a result, with
        // type "yhk" in its arguments.
        Intent check = shadowOf(withdraw).getNextStartedActivityForResult().intent;
        assertEquals(PageType.CHECKSAFETY.getId(), page(check));
        assertEquals("yhk", check.getBundleExtra("BUNDLE_KEY_ARGS").getString("type"));
        // the safety-code page answers with the entered code
        shadowOf(withdraw).receiveResult(check, 1, new Intent().putExtra("pw", user.safetyCode));
        waitReply();
        assertEquals("已提交申请", ShadowToast.getTextOfLatestToast());
        assertEquals(PageType.WITHDRAWSUCC.getId(), page(started(withdraw)));
        assertEquals(40000, user.balance);
        // The server receives the full account number, not the masked text shown on the page.
        assertEquals("6222001234567890123", server.withdrawals.get(0).getString("bankAccount"));
    }

    @Test
    public void addBankCardEnablesSubmitWhenAllFilledAndSavesIt() throws Exception {
        SimpleBackActivity add = open(PageType.ADDBANK, new Bundle());
        Button submit = (Button) add.findViewById(R.id.submit);
        type(add, R.id.name, "张三");
        type(add, R.id.opening_bank, "北京分行");
        type(add, R.id.card_id, "6222001234567890");
        // With three of the four fields filled, submit stays disabled. Filling the bank name last
        // shows that every field is required.
        assertFalse(submit.isEnabled());
        type(add, R.id.bank_name, "工商银行");
        assertTrue(submit.isEnabled());

        submit.performClick();
        waitReply();
        assertEquals("已添加", ShadowToast.getTextOfLatestToast());
        // The page returns result code 1 with the new card as a ContactInfo under "data"; the bank
        // list and the withdraw page both receive results in this form.
        assertEquals(1, shadowOf(add).getResultCode());
        ContactInfo card = (ContactInfo) shadowOf(add).getResultIntent().getSerializableExtra("data");
        assertEquals("工商银行", card.getBankName());
        JSONObject saved = server.cards.get(0);
        assertEquals("张三", saved.getString("bankUserName"));
        assertEquals("6222001234567890", saved.getString("bankAccount"));
    }

    @Test
    public void bankListPicksDeletesAndAddsCards() throws Exception {
        addCard("801", "工商银行", "6222001234567890123");
        addCard("802", "建设银行", "6217001234567890");
        // Both cards were added to the server before opening, so the list shows 2 once the reply
        // arrives.
        SimpleBackActivity list = open(PageType.BANKLIST, new Bundle());
        waitReply();
        ListView cards = (ListView) list.findViewById(R.id.listview);
        assertEquals(2, cards.getAdapter().getCount());

        shadowOf(list).clickMenuItem(R.id.action_text);
        // The menu's text action starts ADDBANK for a result.
        assertEquals(PageType.ADDBANK.getId(), page(shadowOf(list).getNextStartedActivityForResult().intent));

        // A long press on a row asks for confirmation before deleting that card.
        cards.getOnItemLongClickListener().onItemLongClick(cards, null, 0, 0);
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要删除吗？", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        dialog.findViewById(R.id.dialog_positive).performClick();
        // Two replies are awaited before counting, one more than after the other requests in this
        // file.
        waitReply();
        waitReply();
        assertEquals(1, server.cards.size());
        // The list view is looked up again before its adapter is counted.
        cards = (ListView) list.findViewById(R.id.listview);
        assertEquals(1, cards.getAdapter().getCount());

        // A plain click on a row picks it: the card is returned under "data" with result code 1
        // and the list page finishes. After deleting row 0, the remaining row is card 802.
        cards.performItemClick(null, 0, 0);
        assertEquals(1, shadowOf(list).getResultCode());
        ContactInfo picked = (ContactInfo) shadowOf(list).getResultIntent().getSerializableExtra("data");
        assertEquals("6217001234567890", picked.getCardNumber());
        assertTrue(list.isFinishing());
    }

    @Test
    public void bankWithdrawAsksForSafetyCodeAndCard() throws Exception {
        // Clearing the safety code and saving the user makes the bank way stop at a dialog instead
        // of fetching cards.
        GlobalConfig.userInfo.setSafetyCode("");
        UserCache.getInstance(app).saveUser(GlobalConfig.userInfo);
        SimpleBackActivity wallet = openWallet();
        chooseWay(wallet, R.id.wihtdraw_yhk);
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("还未设置安全密码", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        dialog.findViewById(R.id.dialog_positive).performClick();
        // The dialog's positive button starts the PASSWORD page to set a code.
        assertEquals(PageType.PASSWORD.getId(), page(started(wallet)));

        // Only GlobalConfig is changed here, which is enough for the second attempt to pass the
        // safety-code check.
        GlobalConfig.userInfo.setSafetyCode("1");
        chooseWay(wallet, R.id.wihtdraw_yhk);
        waitReply();
        SimpleBackActivity withdraw = open(started(wallet));
        assertEquals("未绑定银行卡", text(withdraw, R.id.card_txt));
        type(withdraw, R.id.price, "150");
        // With no card bound, submit stays disabled even for a valid amount of 150.
        assertFalse(withdraw.findViewById(R.id.submit).isEnabled());
        // "change" opens ADDBANK while no card is bound. Once a card is set, it opens BANKLIST
        // instead.
        click(withdraw, R.id.change);
        Intent add = shadowOf(withdraw).getNextStartedActivityForResult().intent;
        assertEquals(PageType.ADDBANK.getId(), page(add));
        ContactInfo card = new ContactInfo();
        card.setBankName("建设银行");
        card.setCardNumber("6217001234567890");
        // The returned card is shown with the last four digits of its number, "7890", and enables
        // submit.
        shadowOf(withdraw).receiveResult(add, 1, new Intent().putExtra("data", card));
        assertEquals("建设银行(尾号:7890)", text(withdraw, R.id.card_txt));
        assertTrue(withdraw.findViewById(R.id.submit).isEnabled());
        click(withdraw, R.id.change);
        assertEquals(PageType.BANKLIST.getId(), page(shadowOf(withdraw).getNextStartedActivityForResult().intent));
    }

    @Test
    public void refusalsShowTheirMessage() throws Exception {
        addCard("801", "工商银行", "6222001234567890123");
        SimpleBackActivity wallet = openWallet();
        chooseWay(wallet, R.id.wihtdraw_yhk);
        waitReply();
        SimpleBackActivity withdraw = open(started(wallet));
        type(withdraw, R.id.price, "300");
        click(withdraw, R.id.submit);
        Intent check = shadowOf(withdraw).getNextStartedActivityForResult().intent;
        // A wrong safety code is refused by the server: the balance stays at 50000 and the page
        // stays open.
        shadowOf(withdraw).receiveResult(check, 1, new Intent().putExtra("pw", "000000"));
        waitReply();
        assertEquals("安全码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(50000, user.balance);
        assertFalse(withdraw.isFinishing());

        SimpleBackActivity addPage = open(PageType.ADDBANK, new Bundle());
        type(addPage, R.id.name, "张三");
        type(addPage, R.id.bank_name, "工商银行");
        type(addPage, R.id.opening_bank, "北京分行");
        // This 17-digit number is rejected on the page with a toast, so no card is sent. The
        // server keeps only the card added at the start, while the 16- and 19-digit numbers used
        // elsewhere in this file are accepted.
        type(addPage, R.id.card_id, "62220012345678901");
        click(addPage, R.id.submit);
        assertEquals("银行卡号输入不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.cards.size());

        // Changing the stored token makes the server refuse the wallet request, and the app
        // answers with its re-login toast.
        user.token = "expired";
        openWallet();
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
