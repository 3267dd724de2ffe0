package com.solmelor.jfq.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.solmelor.jfq.R;
import com.solmelor.jfq.UI.dialog.DialogFactory;
import com.solmelor.jfq.UI.dialog.DialogHost;
import com.solmelor.jfq.UI.dialog.LoadingDialog;
import com.solmelor.jfq.account.BankListFragment;
import com.solmelor.jfq.account.BoothFragment;
import com.solmelor.jfq.account.FeedbackFragment;
import com.solmelor.jfq.model.PageType;
import com.solmelor.jfq.order.OrderTabsFragment;

/**
 * Hosts one page: the PageType whose id is the "BUNDLE_KEY_PAGE" extra gives the title and the
 * fragment, which gets the "BUNDLE_KEY_ARGS" bundle as its arguments. Pages put a text action or
 * the favourite action into the action bar through the members below.
 */
public class SimpleBackActivity extends FragmentActivity implements DialogHost {

    private LoadingDialog loadingDialog;
    private Fragment fragment;
    // null: no such action in the action bar.
    private String actionText;
    private Boolean collected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_back);
        PageType pageType = PageType.fromId(getIntent().getIntExtra("BUNDLE_KEY_PAGE", 0));
        setupActionBar();
        getActionBar().setTitle(pageType.getTitleRes());
        if (savedInstanceState == null) {
            try {
                fragment = (Fragment) pageType.getFragmentClass().newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            fragment.setArguments(getIntent().getBundleExtra("BUNDLE_KEY_ARGS"));
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        } else {
            fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }

    /**
     * The plain action bar: back arrow and title.
     */
    public void setupActionBar() {
        ActionBar bar = getActionBar();
        bar.setDisplayShowCustomEnabled(false);
        bar.setDisplayShowTitleEnabled(true);
        bar.setDisplayHomeAsUpEnabled(true);
    }

    public void setActionBarTitle(String title) {
        getActionBar().setTitle(title);
    }

    /**
     * Puts the given view in place of the title, e.g. the search page's search bar.
     */
    public void setSearchActionBar(View view) {
        ActionBar bar = getActionBar();
        bar.setDisplayHomeAsUpEnabled(false);
        bar.setDisplayShowTitleEnabled(false);
        bar.setDisplayShowCustomEnabled(true);
        bar.setCustomView(view, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * A text action: "提交" calls FeedbackFragment.submit(), "添加" BankListFragment.addBank().
     */
    public void setActionText(String text) {
        actionText = text;
        invalidateOptionsMenu();
    }

    /**
     * The favourite action of the booth page, drawn collected or not; it calls toggleCollect().
     */
    public void setCollectState(boolean state) {
        collected = state;
        invalidateOptionsMenu();
    }

    /**
     * Reloads the order tabs and shows the tab of that status.
     */
    public void showTab(String status) {
        ((OrderTabsFragment) fragment).loadOrders(status);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (actionText != null) {
            menu.add(Menu.NONE, R.id.action_text, Menu.NONE, actionText)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        if (collected != null) {
            menu.add(Menu.NONE, R.id.action_collect, Menu.NONE, collected ? "已收藏" : "收藏")
                    .setIcon(collected ? R.drawable.collect_on : R.drawable.collect_off)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_text:
                if (fragment instanceof FeedbackFragment) {
                    ((FeedbackFragment) fragment).submit();
                } else if (fragment instanceof BankListFragment) {
                    ((BankListFragment) fragment).addBank();
                }
                return true;
            case R.id.action_collect:
                ((BoothFragment) fragment).toggleCollect();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public LoadingDialog showLoadingDialog(String msg) {
        // One dialog, reused: showing it again only replaces the message.
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.createLoadingDialog(this, msg);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
        return loadingDialog;
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
