/*
 * Shows the about page: inflates fragment_about_app and writes 版本 followed by
 * GlobalConfig.appVersion into its version text.
 */
package com.solmelor.jfq.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.base.BaseFragment;

/**
 * 关于我们
 * 
 */
public class AboutAppFragment extends BaseFragment {

	@Override
	public void initViews(View view) {
		((TextView) view.findViewById(R.id.version)).setText("版本 "
				+ GlobalConfig.appVersion);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned root to the
		// container itself.
		View rootView = inflater.inflate(R.layout.fragment_about_app,
				container, false);

		// Runs before return, so the version text is filled before the view is shown.
		initViews(rootView);
		return rootView;
	}

}
