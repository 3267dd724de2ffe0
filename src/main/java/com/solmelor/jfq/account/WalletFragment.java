/*
 * Wallet screen that shows the balance and offers two withdraw routes and a records list. Each
 * onResume shows loading and fetches the balance again; WalletBalanceCallback writes it into
 * GlobalConfig.userInfo and amountText. The submit button opens a full-screen popup. One popup
 * button goes to the WITHDRAW page; the other checks the safety code and then fetches the user's
 * cards. The detail button fetches wallet records. The listener classes reach popupWindow,
 * amountText and showSetPasswordDialog through package access.
 */
package com.solmelor.jfq.account;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.UI.dialog.ConfirmDialog;
import com.solmelor.jfq.UI.dialog.DialogFactory;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.RequestTask;
import com.solmelor.jfq.base.BaseFragment;

public class WalletFragment extends BaseFragment {

    private Button submitButton;
    private Button wxButton;
    private Button yhkButton;
    private Button detailButton;
    /**
     * Package-private so that the popup listeners can show and dismiss it.
     */
    PopupWindow popupWindow;
    /**
     * Written by WalletBalanceCallback after each balance fetch.
     */
    TextView amountText;

    public WalletFragment() {
    }

    /**
     * Called from YhkWithdrawClickListener when the user has no safety code. The confirm button
     * goes through SafetyPasswordDialogListener to the password page.
     */
    final void showSetPasswordDialog() {
        ConfirmDialog dialog = DialogFactory.create(getActivity());
        dialog.setMessage("还未设置安全密码");
        dialog.setPositiveButton("去设置", new SafetyPasswordDialogListener(this));
        dialog.setNegativeButton("取消", null);
        dialog.show();
    }

    @Override
    public void initViews(View view) {
        amountText = (TextView)view.findViewById(R.id.amount);
        submitButton = (Button)view.findViewById(R.id.submit);
        detailButton = (Button)view.findViewById(R.id.detial);
        // Inflated with no parent because the content lives in the popup's own window.
        View popupView = getActivity().getLayoutInflater().inflate(R.layout.withdraw_pop, null);
        wxButton = (Button)popupView.findViewById(R.id.wihtdraw_wx);
        yhkButton = (Button)popupView.findViewById(R.id.wihtdraw_yhk);
        // The popup fills the screen. The last argument makes the popup
        // focusable.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Gives the popup a non-null, empty background; on older Android releases PopupWindow
        // handles outside taps and the back key only when it has a background.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap)null));
        // A tap on the popup's backdrop, outside its two buttons, dismisses it.
        popupView.setOnClickListener(new PopupDismissListener(this));
        wxButton.setOnClickListener(new WxWithdrawClickListener(this));
        yhkButton.setOnClickListener(new YhkWithdrawClickListener(this));
        // The fragment's root view is passed as the popup's anchor.
        submitButton.setOnClickListener(new ShowPopupClickListener(this, view));
        detailButton.setOnClickListener(new WalletListClickListener(this));
    }

    @Override
    public void setupData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet, container, false);
        initViews(view);
        setupData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the balance after the user comes back from a withdraw
        // page.
        showLoading();
        GlobalConfig.currentTask = new RequestTask(getActivity(), "get_wallet_noly");
        GlobalConfig.currentTask.execute();
        GlobalConfig.currentTask.setCallback(new WalletBalanceCallback(this));
    }
}
