/*
 * Bank withdraw form that shows the balance, the chosen card and an amount field. setupData takes
 * the first card from the passed list, and initViews labels it or prompts the user to add one.
 * Changing the card goes out through BankCardClickListener. It comes back in onActivityResult as
 * request 1 or 2, which relabel the card and work out again whether submit is enabled. Request 3
 * carries the safety code and sends the withdraw request built from bankCard and amount.
 * WithdrawBankCallback handles the reply.
 */
package com.solmelor.jfq.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.MoneyUtil;
import com.solmelor.jfq.api.RequestTask;
import com.solmelor.jfq.base.BaseFragment;
import com.solmelor.jfq.model.ContactInfo;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("rawtypes")
public class WithdrawBankFragment extends BaseFragment {

    EditText priceEdit;
    Button submitButton;
    /**
     * Starts as an empty list from the constructor and is replaced by the passed list.
     */
    private ArrayList cardList;
    /**
     * Null means no card is bound; the label, the change link and the submit check all test for
     * this.
     */
    ContactInfo bankCard;
    /**
     * The amount text used when request 3 returns; it must parse as a number by then.
     */
    String amount;
    private TextView priceText;
    private TextView allText;
    private TextView cardText;
    private TextView changeText;

    public WithdrawBankFragment() {
    	cardList = new ArrayList();
    }

    @Override
    public void initViews(View view) {
        priceText = (TextView)view.findViewById(R.id.price_txt);
        allText = (TextView)view.findViewById(R.id.all);
        // Shows the balance string stored by WalletBalanceCallback, followed by a currency suffix.
        priceText.setText(GlobalConfig.userInfo.getBalance() + " 元，");
        priceEdit = (EditText)view.findViewById(R.id.price);
        cardText = (TextView)view.findViewById(R.id.card_txt);
        changeText = (TextView)view.findViewById(R.id.change);
        if(bankCard == null){
        	cardText.setText("未绑定银行卡");
        	changeText.setText("点击添加");
        }else
        {
            // The label is the bank name plus the last four characters of the
            // card number. For example, "6222001234567890123" gives tail
            // "0123". The card number needs at least 4 characters.
            cardText.setText(bankCard.getBankName() + "(尾号:" + bankCard.getCardNumber().substring(bankCard.getCardNumber().length() - 4) + ")");
        	changeText.setText("更换");
        }
        submitButton = (Button)view.findViewById(R.id.submit);
        // Submit starts disabled; the onActivityResult branches enable it only when the amount is
        // usable and a card is set.
        submitButton.setEnabled(false);
        priceEdit.addTextChangedListener(new BankPriceWatcher(this));
        changeText.setOnClickListener(new BankCardClickListener(this));
        submitButton.setOnClickListener(new WithdrawClickListener(this));
        allText.setOnClickListener(new BalanceFillListener(this));
    }

    @Override
    public void setupData() {
        Bundle bundle = getActivity().getIntent().getBundleExtra("BUNDLE_KEY_ARGS");
        if(bundle != null){
            cardList = (ArrayList)bundle.getSerializable("data");
            // An empty list leaves bankCard null, so the form shows the add-card prompt.
            if(cardList.size() > 0)
            bankCard = (ContactInfo)cardList.get(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // request 1: card added, 2: card chosen from the list, 3: safety code entered
        if(requestCode == 1 && resultCode == 1)
        {
            // A null card in the result brings back the add prompt and keeps submit disabled.
            bankCard = (ContactInfo)intent.getSerializableExtra("data");
            if(bankCard == null){
                cardText.setText("未绑定银行卡");
                changeText.setText("点击添加");
            } else{
                cardText.setText(bankCard.getBankName() + "(尾号:" + bankCard.getCardNumber().substring(bankCard.getCardNumber().length() - 4) + ")");
                changeText.setText("更换");
            }
            // Submit needs a non-empty amount that is not a lone "." and also a card. For example,
            // "." with a card stays disabled, while "50" with a card is enabled.
            if(priceEdit.getText().toString().length() > 0 && !priceEdit.getText().toString().equals(".") && bankCard != null)
                submitButton.setEnabled(true);
            else
                submitButton.setEnabled(false);
        } else
        if(requestCode == 2 && resultCode == 1)
        {
            // Same handling as request 1, for a card chosen from the list.
            bankCard = (ContactInfo)intent.getSerializableExtra("data");
            if(bankCard == null){
                cardText.setText("未绑定银行卡");
                changeText.setText("点击添加");
            } else{
                cardText.setText(bankCard.getBankName() + "(尾号:" + bankCard.getCardNumber().substring(bankCard.getCardNumber().length() - 4) + ")");
                changeText.setText("更换");
            }
            if(priceEdit.getText().toString().length() > 0 && !priceEdit.getText().toString().equals(".") && bankCard != null)
                submitButton.setEnabled(true);
            else
                submitButton.setEnabled(false);
        } else
        if(requestCode == 3 && resultCode == 1)
        {
            // This branch reads bankCard and amount without checks, so both must be set before the
            // safety-code page is opened.
            HashMap params = new HashMap();
            params.put("userId", GlobalConfig.userInfo.getUserId());
            params.put("token", GlobalConfig.userInfo.getToken());
            params.put("bankName", bankCard.getBankName());
            params.put("bankOpen", bankCard.getOpeningBank());
            // The safety code comes back in the result intent under "pw".
            params.put("safetyCode", intent.getStringExtra("pw"));
            params.put("bankAccount", bankCard.getCardNumber());
            params.put("bankUserName", bankCard.getHolderName());
            // The amount is sent multiplied by 100, matching the cents used for the balance;
            // "12.5" is sent as "1250.0".
            params.put("amount", "" + MoneyUtil.multiply(Double.valueOf(amount).doubleValue(), 100D));
            showLoading();
            GlobalConfig.currentTask = new RequestTask(getActivity(), "applyToBank");
            GlobalConfig.currentTask.execute(params);
            GlobalConfig.currentTask.setCallback(new WithdrawBankCallback(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.withdraw_yhk, container, false);
        // setupData runs before initViews so that bankCard is known when the card label is drawn.
        setupData();
        initViews(view);
        return view;
    }
}
