/*
 * Loan application form with five text inputs. Each input gets its own watcher, and the submit
 * button gets ApplyLoanListener; all of them are constructed with this fragment. updateSubmitState
 * enables submit only when all five package-visible filled counters are positive. Here initViews
 * runs before setupData, which does nothing.
 */
package com.solmelor.jfq.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.solmelor.jfq.R;
import com.solmelor.jfq.base.BaseFragment;

/**
 * 审请分期
 * 
 */
public class ApplyLoansFragment extends BaseFragment {

	EditText nameInput;
	EditText mobileInput;
	EditText amountInput;
	EditText areaInput;
	EditText addressInput;

	private Button submitButton;

	/**
	 * Counters start at 0, so the form begins incomplete, and updateSubmitState treats any value
	 * above 0 as filled.
	 */
	int nameFilled = 0;
	int mobileFilled = 0;
	int amountFilled = 0;
	int areaFilled = 0;
	int addressFilled = 0;

	@Override
	public void setupData() {
	}

	/**
	 * Example: if name, mobile, amount and area are filled but addressFilled is still 0, the
	 * button stays disabled.
	 */
	final void updateSubmitState() {
		if (nameFilled > 0 && mobileFilled > 0 && amountFilled > 0
				&& areaFilled > 0 && addressFilled > 0) {
			submitButton.setEnabled(true);
		} else {
			submitButton.setEnabled(false);
		}
	}

	@Override
	public void initViews(View view) {
		nameInput = (EditText) view.findViewById(R.id.name);
		mobileInput = (EditText) view.findViewById(R.id.mobile);
		amountInput = (EditText) view.findViewById(R.id.amount);
		areaInput = (EditText) view.findViewById(R.id.area);
		addressInput = (EditText) view.findViewById(R.id.addr);
		submitButton = (Button) view.findViewById(R.id.submit);
		// Disabled up front so an empty form cannot be submitted before any input arrives.
		submitButton.setEnabled(false);
		
		nameInput.addTextChangedListener(new ApplyNameWatcher(this));
		mobileInput.addTextChangedListener(new ApplyMobileWatcher(this));
		amountInput.addTextChangedListener(new ApplyAmountWatcher(this));
		areaInput.addTextChangedListener(new ApplyAreaWatcher(this));
		addressInput.addTextChangedListener(new ApplyAddressWatcher(this));
		
		submitButton.setOnClickListener(new ApplyLoanListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_apply_loans, container, false);
        initViews(rootView);
        setupData();
        
		return rootView;
	}

}
