/*
 * Screen where the user types a new payment password twice into a GridPasswordView. It holds the
 * state that PasswordChangeListener works on: hintView for prompts, passwordView for clearing
 * input, firstPassword for the first entry and params for the request. SetPasswordCallback reads
 * firstPassword again after the server replies.
 */
package com.solmelor.jfq.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.base.BaseFragment;
import com.solmelor.jfq.widget.password.GridPasswordView;

import java.util.HashMap;

public class PayPasswordFragment extends BaseFragment {

    TextView hintView;
    GridPasswordView passwordView;
    /**
     * Shared request map, which PasswordChangeListener clears before each fill.
     */
    HashMap params = new HashMap();
    /**
     * Empty means no first entry is stored; the listener compares against "" to tell a first entry
     * from a second.
     */
    String firstPassword = "";

    @Override
    public void initViews(View view) {
        hintView = (TextView) view.findViewById(R.id.txt);

        passwordView = (GridPasswordView) view.findViewById(R.id.gv);

        passwordView.setOnPasswordChangedListener(new PasswordChangeListener(this));
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.password_fragment, container, false);
        // Views are bound before initData, which does nothing here.
        initViews(view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
