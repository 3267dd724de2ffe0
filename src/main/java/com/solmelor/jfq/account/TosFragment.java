/*
 * Shows the terms of service page. The fragment's view is just the inflated fragment_tos layout,
 * with no further setup.
 */
package com.solmelor.jfq.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solmelor.jfq.R;
import com.solmelor.jfq.base.BaseFragment;

/**
 * 服务条款
 * 
 */
public class TosFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false, so the container only supplies layout params.
		return inflater.inflate(R.layout.fragment_tos, container, false);
	}

}
