/*
 * Shows the withdrawal success page from fragment_withdraw_succ. A click on its submit view
 * finishes the hosting activity.
 */
package com.solmelor.jfq.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solmelor.jfq.R;
import com.solmelor.jfq.base.BaseFragment;

/**
 * 提现成功: the request was sent; 完成 goes back to the wallet.
 * 
 */
public class WithdrawSuccFragment extends BaseFragment {

	@Override
	public void initViews(View view) {
		// The fragment is itself the listener, so its onClick handles this view.
		view.findViewById(R.id.submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Doesn't check which view was clicked, since submit is the only one registered. Finishing
		// closes the whole activity, not just this fragment.
		getActivity().finish();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_withdraw_succ,
				container, false);

		initViews(rootView);
		return rootView;
	}

}
