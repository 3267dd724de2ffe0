/*
 * Screen for binding a mobile number with an SMS code. Tapping the send-code label posts the
 * number to auth_sms with MobileBindSmsCallback. On success that callback starts a Timer running
 * MobileBindCountdownTask, which lowers countdown and posts to handler so BindHandler can redraw
 * sentCodeView. Tapping submit sends the number, the code, the current user's id and token, and
 * the password from the activity's arguments to update_mobile with ChangeUserCallback. Each
 * request replaces GlobalConfig.currentTask and reuses the one params map.
 */
package com.solmelor.jfq.account;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.base.BaseFragment;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.RequestTask;
import com.solmelor.jfq.util.ToastUtil;

import java.util.HashMap;
import java.util.Timer;

public class MobileBindFragment extends BaseFragment {

    private EditText mobileInput;
    private EditText actCodeInput;
    /**
     * Shared by both requests. Each click clears it before filling, so no key from the other
     * request is left behind.
     */
    private HashMap params = new HashMap();
    private String password;
    TextView sentCodeView;
    Button submitButton;

    Timer timer;
    /**
     * -1 means no countdown is running. MobileBindSmsCallback sets it to 60 after a successful
     * send, and MobileBindCountdownTask lowers it once a second.
     */
    int countdown = -1;
    int mobileFilled = 0;
    int codeFilled = 0;

    /**
     * MobileBindCountdownTask runs on the Timer thread, so every label change is posted through
     * this handler.
     */
    final Handler handler = new BindHandler(this);

    @Override
    public void initViews(View view) {

        sentCodeView = (TextView)view.findViewById(R.id.sent_code);
        submitButton = (Button)view.findViewById(R.id.submit);
        submitButton.setEnabled(false);
        // The reused layout's tos_layout section is not used on this screen.
        view.findViewById(R.id.tos_layout).setVisibility(View.GONE);
        mobileInput = (EditText)view.findViewById(R.id.mobile);
        actCodeInput = (EditText)view.findViewById(R.id.act_code);

        sentCodeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        mobileInput.addTextChangedListener(new MobileTextWatcher(this));
        actCodeInput.addTextChangedListener(new ActCodeTextWatcher(this));
    }

    @Override
    public void readArguments() {
        Bundle bundle = getActivity().getIntent().getBundleExtra("BUNDLE_KEY_ARGS");
        // password stays null when the activity has no argument bundle, and it is then sent as a
        // null safetyCode.
        if(bundle != null) password = bundle.getString("pw");
    }

    @Override
    public void onClick(View v) {
        if(sentCodeView == v) {
            // A null or empty mobile field only shows a toast, and no request is sent.
            if(mobileInput.getText() == null || mobileInput.getText().toString().equals("")) {
                ToastUtil.showToast(getActivity(), "手机号不能为空", 1000);
            } else {
                params.clear();

                params.put("mobile", mobileInput.getText().toString());
                showLoading();

                // The new request replaces GlobalConfig.currentTask. Its callback sets the
                // countdown and starts the timer only when the send succeeds.
                GlobalConfig.currentTask = new RequestTask(getActivity(), "auth_sms");
                GlobalConfig.currentTask.execute(params);
                GlobalConfig.currentTask.setCallback(new MobileBindSmsCallback(this));
            }
        } else if (v == submitButton) {
            if(mobileInput.getText() == null || mobileInput.getText().toString().equals("")) {
                ToastUtil.showToast(getActivity(), "手机号不能为空", 1000);
            } else if(actCodeInput.getText() == null || actCodeInput.getText().toString().equals("")) {
                ToastUtil.showToast(getActivity(), "验证码不能为空", 1000);
            } else {
                showLoading();
                params.clear();
                params.put("mobile", mobileInput.getText().toString());
                params.put("actCode", actCodeInput.getText().toString());
                // userId and token come from the logged-in user in GlobalConfig.userInfo.
                // safetyCode is the password read in readArguments.
                params.put("userId", GlobalConfig.userInfo.getUserId());
                params.put("token", GlobalConfig.userInfo.getToken());
                params.put("safetyCode", password);

                GlobalConfig.currentTask = new RequestTask(getActivity(), "update_mobile");
                GlobalConfig.currentTask.execute(params);
                GlobalConfig.currentTask.setCallback(new ChangeUserCallback(this));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.login_fragment, container, false);
        initViews(view);
        readArguments();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops MobileBindCountdownTask so it no longer posts label updates after the view is
        // gone. timer is null if no code was ever sent.
        if(timer != null) timer.cancel();
    }
}
