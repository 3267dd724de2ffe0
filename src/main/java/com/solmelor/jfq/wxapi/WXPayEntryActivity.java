/*
 * Receives a payment result from the WeChat SDK, shows it on screen and passes it on to the rest
 * of the app as a broadcast. onCreate builds the IWXAPI from appId and hands the launching intent
 * to handleIntent. onNewIntent does the same for an instance that is reused, which relies on api
 * already being set by onCreate. The SDK then calls onResp, which shows a result text, records
 * resultCode and resultMsg, broadcasts them and closes the screen.
 */
package com.solmelor.jfq.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.base.BaseActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	public final String appId="YOUR_WECHAT_APP_ID";
	private IWXAPI api;

	/**
	 * 广播出去的支付结果
	 */
	private int resultCode = -1;
	private String resultMsg = "";

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void initViews() {

	}

	@Override
	public void initData() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setShowTitleBar(true);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pay_result);

		api = WXAPIFactory.createWXAPI(this, appId);

		// handleIntent reads the SDK's data from the intent and calls back onReq or onResp on this
		// handler.
		api.handleIntent(getIntent(), this);

		setTitleText("支付结果");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it instead of the one that first
		// started the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	/**
	 * 支付结果回调
	 */
	@Override
	public void onResp(BaseResp resp) {
		Log.d("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);

		// 0 is success, -1 failure, -2 user cancel; any other code counts as a failure (-1).
		switch (resp.errCode) {
			case 0:
				((TextView)findViewById(R.id.result)).setText("支付成功");
				resultCode = 0;
				break;
			case -1:
				((TextView)findViewById(R.id.result)).setText("支付失败");
				resultCode = -1;
				resultMsg = resp.errStr;
				break;
			case -2:
				((TextView)findViewById(R.id.result)).setText("支付取消");
				resultCode = -2;
				resultMsg = resp.errStr;
				break;
			// Codes other than 0, -1 and -2 set no text in R.id.result, and resultMsg keeps its
			// earlier value.
			default:
				resultCode = -1;
				break;
		}

		// errStr may be null, so the broadcast extra is normalized to an empty string.
		if(resultMsg == null) {
			resultMsg = "";
		}

		Intent intent = new Intent();
		intent.setAction("jfqwx");
		// setPackage limits delivery of the "jfqwx" broadcast to receivers inside this app.
		intent.setPackage(getPackageName());
		intent.putExtra("res_code", resultCode);
		intent.putExtra("res_msg", resultMsg);
		sendBroadcast(intent);
		finish();
	}
}
