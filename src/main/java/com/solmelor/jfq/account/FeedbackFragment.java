/*
 * Feedback form: initViews sets the hosting SimpleBackActivity's action text to submit, and
 * submit() sends the typed text with the current user's id and token as a "feedback" request. The
 * errorCode in the response map decides the outcome: "00000" shows a confirmation toast and
 * finishes the activity, and any other code shows errorDesc. The task is stored in
 * GlobalConfig.currentTask, replacing whatever was there.
 */
package com.solmelor.jfq.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.solmelor.jfq.R;
import com.solmelor.jfq.activity.SimpleBackActivity;
import com.solmelor.jfq.api.RequestTask;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.base.BaseFragment;
import com.solmelor.jfq.util.ToastUtil;

import java.util.HashMap;

/**
 * 意见反馈
 * 
 */
public class FeedbackFragment extends BaseFragment {

	private EditText contentInput;

	@Override
	public void setupData() {
	}

	@Override
	public void initViews(View view) {
		((SimpleBackActivity) getActivity()).setActionText("提交");

		contentInput = (EditText) view.findViewById(R.id.feedback_content);
	}

	public void submit() {
		// Missing or empty text only shows a toast, and no request is made.
		if (contentInput.getText() == null
				|| contentInput.getText().toString().equals("")) {
			ToastUtil.showToast(getActivity(), "内容不能为空", 1000);
		} else {
			HashMap params = new HashMap();
			params.put("userId", GlobalConfig.userInfo.getUserId());
			params.put("token", GlobalConfig.userInfo.getToken());

			// The subject is a fixed value, and only the content comes from the user.
			params.put("subject", "android_no_subject");
			params.put("content", contentInput.getText().toString());

			// The callback hides the loading indicator again on both the success and the error
			// path.
			showLoading();
			GlobalConfig.currentTask = new RequestTask(getActivity(), "feedback");
			GlobalConfig.currentTask.execute(params);
			GlobalConfig.currentTask.setCallback(new ResponseCallback() {

				@Override
				public void onResponse(Object response) {
					HashMap result = (HashMap) response;
					hideLoading();

					if (result.get("errorCode").equals("00000")) {
						ToastUtil.showToast(getActivity(), "已提交",
								1000);
						getActivity().finish();
					} else {
						ToastUtil.showToast(getActivity(),
								result.get("errorDesc").toString(), 1000);
					}
				}

			});
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_feedback, container,
				false);
		initViews(rootView);
		setupData();

		return rootView;
	}

}
