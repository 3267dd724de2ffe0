/*
 * Maps each app page to a numeric id, an action-bar title string resource and the Fragment class
 * that draws it. Navigation passes a constant, as OrderDetailFragment does with REFUND and
 * PAIDWAY, and fromId turns a stored int back into its constant. The ids run from 1 to 33 with
 * each used once, so a lookup matches at most one page.
 */
package com.solmelor.jfq.model;

import com.solmelor.jfq.R;
import com.solmelor.jfq.account.AboutAppFragment;
import com.solmelor.jfq.account.AboutFragment;
import com.solmelor.jfq.account.ApplyLoansFragment;
import com.solmelor.jfq.account.BoothFragment;
import com.solmelor.jfq.account.BankListFragment;
import com.solmelor.jfq.account.BrowserFragment;
import com.solmelor.jfq.account.ChangeNameFragment;
import com.solmelor.jfq.account.CollectFragment;
import com.solmelor.jfq.account.FeedbackFragment;
import com.solmelor.jfq.account.InviteFragment;
import com.solmelor.jfq.account.LoginFragment;
import com.solmelor.jfq.account.MobileBindFragment;
import com.solmelor.jfq.account.NameInviteFragment;
import com.solmelor.jfq.account.PasswordFragment;
import com.solmelor.jfq.account.PayPasswordFragment;
import com.solmelor.jfq.account.RefundFragment;
import com.solmelor.jfq.account.SearchFragment;
import com.solmelor.jfq.account.SettingsFragment;
import com.solmelor.jfq.account.TosFragment;
import com.solmelor.jfq.account.UserInfoFragment;
import com.solmelor.jfq.account.WalletFragment;
import com.solmelor.jfq.account.WalletListFragment;
import com.solmelor.jfq.account.WithdrawBankFragment;
import com.solmelor.jfq.account.WithdrawFragment;
import com.solmelor.jfq.account.WithdrawSuccFragment;
import com.solmelor.jfq.account.WithdrawYhkFragment;
import com.solmelor.jfq.account.WxBindFragment;
import com.solmelor.jfq.order.LaunchOrderFragment;
import com.solmelor.jfq.order.OrderDetailFragment;
import com.solmelor.jfq.order.OrderTabsFragment;
import com.solmelor.jfq.account.PayWayFragment;

import expiredcode.BoothDetailFragment;
import expiredcode.OrderFragment;

/**
 * The constant order does not matter to lookups, since fromId compares the explicit id and not
 * ordinal(); SETTING has ordinal 0 but id 1.
 */
public enum PageType {
    SETTING(1, R.string.actionbar_title_setting, SettingsFragment.class),
    COLLECT(2, R.string.actionbar_title_collect, CollectFragment.class),
    WALLET(3, R.string.actionbar_title_wallet, WalletFragment.class),
    BROWSER(4, R.string.actionbar_title_browser, BrowserFragment.class),
    SEARCH(5, R.string.actionbar_title_search, SearchFragment.class),
    ORDER(6, R.string.actionbar_title_order, OrderFragment.class),
    DETAIL(7, R.string.actionbar_title_vgoods, BoothDetailFragment.class),
    LAUNCH_ORDER(8, R.string.actionbar_title_launch_order, LaunchOrderFragment.class),
    ORDER_VIEWPAGER(9, R.string.actionbar_title_order, OrderTabsFragment.class),
    PAIDWAY(10, R.string.actionbar_title_paid_way, PayWayFragment.class),
    REFUND(11, R.string.actionbar_title_refund, RefundFragment.class),
    ORDER_DETAIL(12, 2131361843, OrderDetailFragment.class),
    LOGIN(13, R.string.actionbar_title_login, LoginFragment.class),
    /**
     * INVITE, PASSWORD and BOOTH all pass the same title resource, so they show the same
     * action-bar title.
     */
    INVITE(14, R.string.actionbar_title_invite, NameInviteFragment.class),
    PASSWORD(15, R.string.actionbar_title_invite, PayPasswordFragment.class),
    BOOTH(16, R.string.actionbar_title_invite, BoothFragment.class),
    FEEDBACK(17, R.string.actionbar_title_feedback, FeedbackFragment.class),
    ABOUT(18, R.string.actionbar_title_about, AboutAppFragment.class),
    TOS(19, R.string.actionbar_title_tos, TosFragment.class),
    INVITECODE(20, R.string.actionbar_title_code, InviteFragment.class),
    USERINFO(21, R.string.actionbar_title_userinfo, UserInfoFragment.class),
    CHANGEUSERNAME(22, R.string.actionbar_title_username, ChangeNameFragment.class),
    CHANGEUSERPHONE(23, R.string.actionbar_title_userphone, MobileBindFragment.class),
    CHECKSAFETY(24, R.string.actionbar_title_check, PasswordFragment.class),
    WITHDRAW(25, R.string.actionbar_title_withdraw, WithdrawFragment.class),
    WITHDRAWSUCC(26, R.string.actionbar_title_withdraw_succ, WithdrawSuccFragment.class),
    WALLETLIST(27, R.string.actionbar_title_wallet_list, WalletListFragment.class),
    APPLYLOANS(28, R.string.actionbar_title_applu_loans, ApplyLoansFragment.class),
    HELP(29, R.string.actionbar_title_help, AboutFragment.class),
    BIND(30, R.string.actionbar_title_bind, WxBindFragment.class),
    WITHDRAWYHK(31, R.string.actionbar_title_withdraw_yhk, WithdrawBankFragment.class),
    ADDBANK(32, R.string.actionbar_title_add_yhk, WithdrawYhkFragment.class),
    BANKLIST(33, R.string.actionbar_title_yhk, BankListFragment.class);

    /**
     * Stable number for a page, separate from ordinal(); a new constant needs an id not already
     * used, or fromId returns whichever match comes first.
     */
    private int id;
    private int titleRes;
    /**
     * Raw Class, so the compiler does not check that it names a Fragment.
     */
    private Class fragmentClass;

    private PageType(int id, int titleRes, Class fragmentClass) {
        this.id = id;
        this.titleRes = titleRes;
        this.fragmentClass = fragmentClass;
    }

    public int getId() {
        return id;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public Class getFragmentClass() {
        return fragmentClass;
    }

    /**
     * Scans values() in declaration order and returns the first constant with that id, for example
     * fromId(12) gives ORDER_DETAIL; an unknown id such as 0 or 34 returns null, so callers must
     * check.
     */
    public static PageType fromId(int id) {
        for (PageType type : PageType.values()) {
            if (type.getId() == id) {
                return type;
            }
        }
        return null;
    }
}
