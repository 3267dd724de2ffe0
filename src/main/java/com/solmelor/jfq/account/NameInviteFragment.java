/*
 * Collects a name and an optional invite code and checks that the name is not empty. It then sends
 * an "updata_user" request with the name, plus the userId and token from GlobalConfig.userInfo;
 * UpdateUserCallback handles the reply.
 */
package com.solmelor.jfq.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.solmelor.jfq.R;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.RequestTask;
import com.solmelor.jfq.util.ToastUtil;
import com.solmelor.jfq.base.BaseFragment;

import java.util.HashMap;

public class NameInviteFragment extends BaseFragment {

	private EditText nameInput, inviteCodeInput;

	Button submitButton;

	/**
	 * Reused for every submit and cleared each time, so an invite code from an earlier attempt is
	 * not sent again.
	 */
	private HashMap params = new HashMap();

	@Override
	public void initViews(View view) {

		submitButton = (Button) view.findViewById(R.id.submit);

		nameInput = (EditText) view.findViewById(R.id.name);
		inviteCodeInput = (EditText) view.findViewById(R.id.actCode);

		submitButton.setOnClickListener(this);

		nameInput.addTextChangedListener(new NameTextWatcher(this));

	}

	@Override
	public void initData() {

	}

	@Override
	public void onClick(View view) {
		if (view == submitButton) {
			params.clear();
			// An empty name only shows a toast; no request is sent.
			if (nameInput.getText() == null || nameInput.getText().toString().equals("")) {
				ToastUtil.showToast(getActivity(), "姓名不能为空", 1000);
			} else {
				// inviteCode is sent only when the field holds text.
				if (inviteCodeInput.getText() != null && !inviteCodeInput.getText().toString().equals("")) {
					params.put("inviteCode", inviteCodeInput.getText().toString());
				}
				// The loading view stays up until UpdateUserCallback hides it.
				showLoading();
				params.put("name", nameInput.getText().toString());
				params.put("userId", GlobalConfig.userInfo.getUserId());
				params.put("token", GlobalConfig.userInfo.getToken());
				GlobalConfig.currentTask = new RequestTask(getActivity(), "updata_user");
				GlobalConfig.currentTask.execute(params);
				GlobalConfig.currentTask.setCallback(new UpdateUserCallback(this));
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.name_invite_fragment, container, false);
		// Views are bound before initData runs, and this fragment is the submit button's click
		// listener.
		initViews(view);
		initData();
		return view;
	}
}
