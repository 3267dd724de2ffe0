// Stand-in for the WeChat SDK's factory, which cannot be had here. Its API plays the WeChat app's
// part: sendReq answers at once by starting the app's wxapi entry activity with the answer in the
// intent, and handleIntent hands that answer to the activity's onResp. Sign-in answers with the auth
// code of the stand-in's WeChat account. Pay is billing: it answers unpaid (cancelled) unless a
// test's own call to answerNextPay(0) sets the next answer to paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
    /** The auth code of the WeChat account signed in on the stand-in WeChat app. */
    public static final String AUTH_CODE = "stand-in-wechat-user";
    private static int nextPayErrCode = -2;

    /** Sets the errCode of the next pay answer only (0 = paid); later answers are unpaid again. */
    public static void answerNextPay(int errCode) {
        nextPayErrCode = errCode;
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Intent answer = new Intent().setClassName(context,
                        context.getPackageName() + (req instanceof PayReq ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity"));
                if (req instanceof SendAuth.Req) {
                    answer.putExtra("_wxapi_errcode", 0);
                    answer.putExtra("_wxapi_sendauth_code", AUTH_CODE);
                    answer.putExtra("_wxapi_sendauth_state", ((SendAuth.Req) req).state);
                } else if (req instanceof PayReq) {
                    answer.putExtra("_wxapi_errcode", nextPayErrCode);
                    nextPayErrCode = -2;
                } else {
                    return false;
                }
                context.startActivity(answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra("_wxapi_errcode")) {
                    return false;
                }
                BaseResp resp;
                if (intent.hasExtra("_wxapi_sendauth_code")) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra("_wxapi_sendauth_code");
                    auth.state = intent.getStringExtra("_wxapi_sendauth_state");
                    resp = auth;
                } else {
                    resp = new BaseResp();
                }
                resp.errCode = intent.getIntExtra("_wxapi_errcode", -1);
                resp.errStr = resp.errCode == 0 ? "" : "stand-in: not paid";
                handler.onResp(resp);
                return true;
            }
        };
    }
}
