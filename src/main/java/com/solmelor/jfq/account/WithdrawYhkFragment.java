/*
 * Add-card form with four text fields. Each field's watcher sets a 0 or 1 flag for whether the
 * field holds text and then calls updateSubmitState. That method enables submit only when all four
 * flags are set. SubmitCardClickListener reads the four fields directly, checks the card number
 * length and sends them. AddCardCallback copies the same fields into the returned card, which is
 * why they are package-private.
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

import com.solmelor.jfq.R;
import com.solmelor.jfq.base.BaseFragment;

public class WithdrawYhkFragment extends BaseFragment {
    class CardIdWatcher implements TextWatcher{

        public void afterTextChanged(Editable editable) {
            // Any non-empty card number counts here; the 16-or-19 length check happens only on
            // submit.
            if(editable.toString().length() > 0)
                cardIdFilled = 1;
            else
                cardIdFilled = 0;
            updateSubmitState();
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
    class OpeningBankWatcher implements TextWatcher {

        public void afterTextChanged(Editable editable) {
            // Same rule for the opening-bank field.
            if(editable.toString().length() > 0)
                openingBankFilled = 1;
            else
                openingBankFilled = 0;
            updateSubmitState();
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            
        }
    }
    class BankNameWatcher implements TextWatcher {
        public void afterTextChanged(Editable editable) {
            // Same rule for the bank-name field.
            if(editable.toString().length() > 0)
                bankNameFilled = 1;
            else
                bankNameFilled = 0;
            updateSubmitState();
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
    class NameWatcher implements TextWatcher{

        public void afterTextChanged(Editable editable) {
            // Same rule for the holder-name field.
            if(editable.toString().length() > 0)
                nameFilled = 1;
            else
                nameFilled = 0;
            updateSubmitState();
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    EditText nameEdit;
    EditText bankNameEdit;
    EditText openingBankEdit;
    EditText cardIdEdit;
    private Button submitButton;
    /**
     * Each flag mirrors whether its field holds text. For example, after typing a name and then
     * clearing it, nameFilled goes back to 0 and submit is disabled again.
     */
    int nameFilled = 0;
    int bankNameFilled = 0;
    int openingBankFilled = 0;
    int cardIdFilled = 0;

    public WithdrawYhkFragment() {
    }

    /**
     * Runs after every change to any of the four fields, so the button always matches their
     * current contents.
     */
    final void updateSubmitState() {
        if(nameFilled > 0 && cardIdFilled > 0 && openingBankFilled > 0 && bankNameFilled > 0)
            submitButton.setEnabled(true);
        else
            submitButton.setEnabled(false);
    }

    @Override
    public void initViews(View view) {
        nameEdit = (EditText)view.findViewById(R.id.name);
        bankNameEdit = (EditText)view.findViewById(R.id.bank_name);
        openingBankEdit = (EditText)view.findViewById(R.id.opening_bank);
        cardIdEdit = (EditText)view.findViewById(R.id.card_id);
        // submitButton must be assigned before the watchers are added, because updateSubmitState
        // uses it on the first text change.
        submitButton = (Button)view.findViewById(R.id.submit);
        // Disabled at the start because all four flags begin at 0.
        submitButton.setEnabled(false);
        nameEdit.addTextChangedListener(new NameWatcher());
        bankNameEdit.addTextChangedListener(new BankNameWatcher());
        openingBankEdit.addTextChangedListener(new OpeningBankWatcher());
        cardIdEdit.addTextChangedListener(new CardIdWatcher());
        // The click is still refused with a toast when the card number is not 16 or 19 characters
        // long.
        submitButton.setOnClickListener(new SubmitCardClickListener(this));
    }

    @Override
    public void setupData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdraw_yhk, container, false);
        initViews(view);
        setupData();
        return view;
    }
}
