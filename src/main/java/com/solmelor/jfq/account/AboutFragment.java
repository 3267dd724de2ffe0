/*
 * Shows one of two fixed title and content text pairs, chosen by a "type" string read from the
 * hosting activity's intent bundle under "BUNDLE_KEY_ARGS". onCreateView inflates the layout and
 * then calls setupData before initViews, because initViews compares type to pick the strings. The
 * value "full" selects the full_title and full_content resources, and any other value selects the
 * stages pair.
 */
package com.solmelor.jfq.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.base.BaseFragment;

/**
 * 关于
 * 
 */
public class AboutFragment extends BaseFragment {

	/**
	 * Set only by setupData, and it stays null when the intent carries no args bundle.
	 */
	private String type;
	private TextView titleView;
	private TextView contentView;

	@Override
	public void initViews(View view) {
		titleView = (TextView) view.findViewById(R.id.title);
		contentView = (TextView) view.findViewById(R.id.content);

		if (type.equals("full")) {
			titleView.setText(getActivity().getResources().getText(
					R.string.full_title));
			contentView.setText(getActivity().getResources().getText(
					R.string.full_content));
		} else {
			titleView.setText(getActivity().getResources().getText(
					R.string.stages_title));
			contentView.setText(getActivity().getResources().getText(
					R.string.stages_content));
		}
	}

	@Override
	public void setupData() {
		Bundle args = getActivity().getIntent().getBundleExtra(
				"BUNDLE_KEY_ARGS");

		if (args != null) {
			type = args.getString("type");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_about_txt,
				container, false);

		setupData();
		initViews(rootView);
		return rootView;
	}

}
