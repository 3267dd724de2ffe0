/*
 * WxLoginListener starts the WeChat authorization, and the bind runs in a receiver this fragment
 * registers in initView and removes in onDestroyView, so it listens for as long as the fragment's
 * view exists. The safety code read in initData is kept in safetyCode, where the receiver picks it
 * up when the broadcast arrives.
 */
package com.solmelor.jfq.account;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solmelor.jfq.R;
import com.solmelor.jfq.base.BaseFragment;

/**
 * Binds a WeChat account. The bind request is sent only when WxBindPageReceiver gets a "jfqwx_bind"
 * broadcast carrying the result code.
 */
public class WxBindFragment extends BaseFragment {

    private Button detailButton;
    private WxBindPageReceiver receiver;
    private Button submitButton;
    String safetyCode;

    @Override
    public void initView(View view) {
        this.receiver = new WxBindPageReceiver(this);
        final IntentFilter filter = new IntentFilter();
        filter.addAction("jfqwx_bind");
        // RECEIVER_NOT_EXPORTED, available from Android 13, keeps broadcasts from other apps out;
        // older versions use the plain two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.getActivity().registerReceiver(this.receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.getActivity().registerReceiver(this.receiver, filter);
        }
        this.submitButton = (Button) view.findViewById(R.id.submit);
        this.detailButton = (Button) view.findViewById(R.id.detial);
        this.submitButton.setOnClickListener(new WxLoginListener(this));
        this.detailButton.setOnClickListener(new CloseListener(this));
    }

    @Override
    public void initData() {
        Bundle arguments = this.getActivity().getIntent().getBundleExtra("BUNDLE_KEY_ARGS");
        if (arguments != null) {
            // Stays null when the activity carries no argument bundle, and the bind request then
            // sends a null safetyCode.
            safetyCode = arguments.getString("pw");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bind, container, false);
        this.initView(view);
        this.initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.getActivity().unregisterReceiver(this.receiver);
    }
}
