/*
 * Withdraw form with an amount field, a fill-all link and a submit button. PriceWatcher enables
 * submit once the amount is usable, and WithdrawAllClickListener fills in the stored balance.
 * WithdrawSubmitClickListener checks the amount against that balance and sends the request.
 * priceEdit and submitButton are package-private so these listeners can reach them.
 */
package com.solmelor.jfq.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.base.BaseFragment;

public class WithdrawFragment extends BaseFragment {
    class PriceWatcher implements TextWatcher {

        /**
         * Any amount, non-empty and not a lone ".", enables submit. The amount is checked against
         * the balance only on click.
         */
        public void afterTextChanged(Editable editable) {
            // A lone "." is excluded because it cannot be read as a number, while "0.5", ".5" or
            // "5." all enable submit.
            if(editable.toString().length() > 0 && !editable.toString().equals("."))
                submitButton.setEnabled(true);
            else
                submitButton.setEnabled(false);
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    EditText priceEdit;
    private TextView priceText;
    private TextView allButton;
    Button submitButton;

    public WithdrawFragment() {
    }

    @Override
    public void initViews(View view) {
        priceText = (TextView)view.findViewById(R.id.price_txt);
        allButton = (TextView)view.findViewById(R.id.all);
        // The stored balance is read once, when the views are built, and shown with a currency
        // suffix.
        priceText.setText(GlobalConfig.userInfo.getBalance() + " 元，");
        priceEdit = (EditText)view.findViewById(R.id.price);
        submitButton = (Button)view.findViewById(R.id.submit);
        // Submit starts disabled until PriceWatcher sees a usable amount.
        submitButton.setEnabled(false);
        priceEdit.addTextChangedListener(new PriceWatcher());
        submitButton.setOnClickListener(new WithdrawSubmitClickListener(this));
        allButton.setOnClickListener(new WithdrawAllClickListener(this));
    }

    @Override
    public void setupData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.withdraw, container, false);
        // setupData is empty here, so it makes no difference whether it runs before or after
        // initViews.
        initViews(view);
        setupData();
        return view;
    }
}
