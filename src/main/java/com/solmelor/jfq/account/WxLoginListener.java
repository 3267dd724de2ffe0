/*
 * Builds a WeChat API handle for the hosting activity, registers the app id and sends an
 * authorization request for the user-info scope.
 */
package com.solmelor.jfq.account;

import android.view.View;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Only sends the authorization request. Binding happens in WxBindPageReceiver.
 */
class WxLoginListener implements View.OnClickListener {
    final WxBindFragment owner;

    @Override
    public void onClick(View v) {
        // The loading shown here is hidden by WxBindCallback once the bind request returns.
        owner.showLoading();
        IWXAPI api = WXAPIFactory.createWXAPI(owner.getActivity(), null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "appstate";
        api.sendReq(req);
    }

    WxLoginListener(final WxBindFragment fragment) {
        owner = fragment;
    }
}
