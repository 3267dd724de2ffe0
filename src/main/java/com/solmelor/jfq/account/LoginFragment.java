/*
 * Login by mobile number and SMS code. One onClick serves three views: the send-code link issues
 * an "auth_sms" request handled by LoginSmsCallback, the submit button issues a "login" request
 * handled by LoginCallback, and the terms link opens the TOS page. Submit starts disabled, and
 * AgreeCheckListener re-enables it only when mobileFilled and codeFilled are positive and the box
 * is checked. LoginHandler rewrites the send-code label using countdown, and onDestroyView cancels
 * countdownTimer if one was set.
 */
package com.solmelor.jfq.account;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.api.RequestTask;
import com.solmelor.jfq.base.BaseFragment;
import com.solmelor.jfq.model.PageType;
import com.solmelor.jfq.util.ToastUtil;

import java.util.HashMap;
import java.util.Timer;

/**
 * 登入，注册
 * 
 */
public class LoginFragment extends BaseFragment {

	Button submitButton;
	TextView sendCodeView;
	private TextView tosView;

	private EditText mobileInput;
	private EditText actCodeInput;

	CheckBox agreeBox;

	/**
	 * Read by LoginHandler to build the resend label; it starts at -1.
	 */
	int countdown = -1;
	Timer countdownTimer;

	int mobileFilled = 0;
	int codeFilled = 0;

	/**
	 * Shared by both requests and cleared before each one, so the mobile-only SMS request and the
	 * login request never mix keys.
	 */
	private HashMap params = new HashMap();

	final Handler countdownHandler = new LoginHandler(this);

	@Override
	public void initViews(View view) {
		sendCodeView = (TextView) view.findViewById(R.id.sent_code);
		submitButton = (Button) view.findViewById(R.id.submit);
		submitButton.setEnabled(false);
		tosView = (TextView) view.findViewById(R.id.tos);

		agreeBox = (CheckBox) view.findViewById(R.id.radio);
		// Checked by default, so at start only the empty fields keep submit disabled.
		agreeBox.setChecked(true);

		mobileInput = (EditText) view.findViewById(R.id.mobile);
		actCodeInput = (EditText) view.findViewById(R.id.act_code);

		tosView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG ); // 下划线
		tosView.getPaint().setAntiAlias(true);// 抗锯齿

		sendCodeView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		tosView.setOnClickListener(this);

		mobileInput.addTextChangedListener(new LoginMobileWatcher(this));
		actCodeInput.addTextChangedListener(new LoginCodeWatcher(this));
		agreeBox.setOnCheckedChangeListener(new AgreeCheckListener(this));
	}

	@Override
	public void setupData() {

	}

	@Override
	public void onClick(View view) {
		// The clicked view is matched by identity against the stored views, and clicks on any
		// other view do nothing.
		if (sendCodeView == view) {
			if (mobileInput.getText() == null
					|| mobileInput.getText().toString().equals("")) {

				ToastUtil.showToast(getActivity(), "手机号不能为空", 1000);
			} else {
				params.clear();
				params.put("mobile", mobileInput.getText().toString());

				showLoading();
				GlobalConfig.currentTask = new RequestTask(getActivity(), "auth_sms");
				GlobalConfig.currentTask.execute(params);
				GlobalConfig.currentTask.setCallback(new LoginSmsCallback(this));
			}
		} else if (view == submitButton) {
			// Both fields are checked again here, even though submit is only enabled when they are
			// filled.
			if (mobileInput.getText() == null
					|| mobileInput.getText().toString().equals("")) {

				ToastUtil.showToast(getActivity(), "手机号不能为空", 1000);
			} else if (actCodeInput.getText() == null
					|| actCodeInput.getText().toString().equals("")) {
				ToastUtil.showToast(getActivity(), "验证码不能为空", 1000);

			} else {
				// LoginCallback hides this loading indicator when the response arrives.
				showLoading();
				params.clear();
				params.put("mobile", mobileInput.getText().toString());
				params.put("actCode", actCodeInput.getText().toString());
				GlobalConfig.currentTask = new RequestTask(getActivity(), "login");
				GlobalConfig.currentTask.execute(params);
				GlobalConfig.currentTask.setCallback(new LoginCallback(this));
			}
		} else if (view == tosView) {
			PageNavigator.startSimpleBack(getActivity(), PageType.TOS);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater
				.inflate(R.layout.login_fragment, container, false);
		initViews(rootView);
		setupData();

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels the timer along with the view so that its scheduled work does not keep running
		// after the labels it updates are gone.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
	}

}
