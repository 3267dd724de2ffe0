/*
 * User info page with four rows: change name, change password, change phone and bind wx. onClick
 * tells the rows apart by comparing the view object with the stored fields. The name row opens the
 * rename page directly, while the other three need a safety code in GlobalConfig.userInfo. Without
 * a safety code a dialog offers to open the password page; with one, the check page opens with
 * that row's type, "pw", "phone" or "wx".
 */
package com.solmelor.jfq.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.UI.dialog.ConfirmDialog;
import com.solmelor.jfq.UI.dialog.DialogFactory;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.base.BaseFragment;
import com.solmelor.jfq.model.PageType;

/**
 * 个人信息页
 */
public class UserInfoFragment extends BaseFragment {

    private TextView nameText; //用户名
    private RelativeLayout nameLayout; //修改用户名
    private RelativeLayout changePwLayout; //修改密码
    private RelativeLayout changePhoneLayout; //更换手机号
    private RelativeLayout bindWxLayout; //绑定微信


    /**
     * The positive button runs SetPasswordDialogListener, which opens the password page; the
     * cancel button is given no listener.
     */
    private void showSetPasswordDialog() {
        ConfirmDialog dialog = DialogFactory.create(getActivity());
        dialog.setMessage("还未设置安全密码");
        dialog.setPositiveButton("去设置", new SetPasswordDialogListener(this));
        dialog.setNegativeButton("取消", null);
        dialog.show();
    }

    @Override
    public void initViews(View view) {
        nameText = (TextView) view.findViewById(R.id.name_txt);
        nameLayout = (RelativeLayout) view.findViewById(R.id.name);
        changePwLayout = (RelativeLayout) view.findViewById(R.id.change_pw);
        changePhoneLayout = (RelativeLayout) view.findViewById(R.id.change_phone);
        bindWxLayout = (RelativeLayout) view.findViewById(R.id.bind_wx);

        nameLayout.setOnClickListener(this);
        changePwLayout.setOnClickListener(this);
        changePhoneLayout.setOnClickListener(this);
        bindWxLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        // Rows are told apart by identity, which works because the fields hold the same views that
        // registered this fragment as their listener.
        if (view == nameLayout) {
            PageNavigator.startSimpleBack(getActivity(), PageType.CHANGEUSERNAME);
        } else if (changePwLayout == view) {
            // A null or empty safety code counts as not set, and the same test guards each of the
            // three protected rows. GlobalConfig.userInfo must be non-null here, because its
            // getter is called directly.
            if (GlobalConfig.userInfo.getSafetyCode() == null || GlobalConfig.userInfo.getSafetyCode().equals("")) {
                showSetPasswordDialog();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("type", "pw");
                PageNavigator.startSimpleBackWithArgs(getActivity(), PageType.CHECKSAFETY, bundle);
            }

        } else if (changePhoneLayout == view) {
            if (GlobalConfig.userInfo.getSafetyCode() == null || GlobalConfig.userInfo.getSafetyCode().equals("")) {
                showSetPasswordDialog();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("type", "phone");
                PageNavigator.startSimpleBackWithArgs(getActivity(), PageType.CHECKSAFETY, bundle);
            }
        } else if (bindWxLayout == view) {
            if (GlobalConfig.userInfo.getSafetyCode() == null || GlobalConfig.userInfo.getSafetyCode().equals("")) {
                showSetPasswordDialog();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("type", "wx");
                PageNavigator.startSimpleBackWithArgs(getActivity(), PageType.CHECKSAFETY, bundle);
            }
        }
    }


    /**
     * initViews must come first, because onClick and onResume rely on the fields it sets; initData
     * does nothing here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_userinfo, container, false);
        initViews(view);
        initData();
        return view;
    }

    /**
     * The name is read again on each resume, so a change to the real name in GlobalConfig.userInfo
     * shows when the page returns to the front. This also needs a logged-in user.
     */
    @Override
    public void onResume() {
        super.onResume();
        nameText.setText(GlobalConfig.userInfo.getRealName());
    }
}
