/*
 * Acts on a completed safety-code entry according to PasswordFragment.type. For "pw" it walks
 * three steps (old code, new code, repeat of the new code) and then sends "updata_user" with
 * ChangeUserResultCallback. "phone" opens the phone-change page with the code, and "yhk" returns
 * the code to the caller as a result. "wx" keeps the code and starts a WeChat authorization
 * request whose answer arrives through WxBindReceiver.
 */
package com.solmelor.jfq.account;

import android.content.Intent;
import android.os.Bundle;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.api.RequestTask;
import com.solmelor.jfq.model.PageType;
import com.solmelor.jfq.widget.password.PasswordListener;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

class PasswordInputListener implements PasswordListener {
    final PasswordFragment owner;

    PasswordInputListener(PasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onInputFinish(String password) {
        if (owner.type.equals("pw")) {
            // Step state lives in the fragment: confirming marks that the old code is known, and
            // firstPassword stays empty until the first new code is typed.
            if (owner.confirming) {
                //输入安全码
                if (password.equals(owner.firstPassword)) {
                    //相等
                    owner.params.clear();
                    //发送请求，修改用户密码(安全码)
                    owner.showLoading();
                    owner.params.put("userId", GlobalConfig.userInfo.getUserId());
                    owner.params.put("token", GlobalConfig.userInfo.getToken());
                    owner.params.put("safetyCode", owner.oldSafetyCode);//原安全码
                    owner.params.put("newSafetyCode", password);
                    GlobalConfig.currentTask = new RequestTask(owner.getActivity(), "updata_user");
                    GlobalConfig.currentTask.execute(owner.params);
                    // ChangeUserResultCallback saves the returned profile and closes the activity
                    // on success.
                    GlobalConfig.currentTask.setCallback(new ChangeUserResultCallback(this));
                } else {
                    //不相等
                	if(owner.firstPassword.equals("")){
                		// Worked example with old 111111 and new 222222. The first 222222 fails
                		// the equality test because firstPassword is still "", so it is stored
                		// here. The repeated 222222 then matches, and the request is sent.
                		owner.firstPassword = password;
                		owner.titleView.setText("请输入二次确认密码");
                		owner.passwordView.clearPassword();
                	}
                	else{
                		// A repeat that differs resets firstPassword, so the next entry counts as
                		// a new first code rather than another repeat.
                		owner.firstPassword = "";
                		owner.titleView.setText("两次输入密码不同，请重新输入");
                		owner.passwordView.clearPassword();
                	}
                    
                }
            } else {
                //输入旧安全码
                owner.confirming = true;
                // The old code is only stored here; it is sent as safetyCode in the final request.
                owner.oldSafetyCode = password;
                owner.titleView.setText("请输入新密码");
                owner.passwordView.clearPassword();
            }
        } else if (owner.type.equals("phone")) {
            Bundle args = new Bundle();
            args.putString("pw", password);
            // The code travels under "pw" to the phone-change page. This screen then finishes, so
            // going back does not return to it.
            PageNavigator.startSimpleBackWithArgs(owner.getActivity(), PageType.CHANGEUSERPHONE, args);
            owner.getActivity().finish();
        } else if (owner.type.equals("wx")) {
        	// Kept in firstPassword because WxBindReceiver sends it as safetyCode when the
        	// authorization broadcast arrives. The loading indicator shown next is hidden by
        	// WxBindResultCallback.
        	owner.firstPassword = password;
            owner.showLoading();
            IWXAPI api = WXAPIFactory.createWXAPI(owner.getActivity(), null);
            api.registerApp("YOUR_WECHAT_APP_ID");
            
            SendAuth.Req req = new SendAuth.Req();
            // Requests user-info scope; the state value is sent with the request and returned with
            // the authorization reply.
            req.scope = "snsapi_userinfo";
            req.state = "solmelor";
            api.sendReq(req);
        } else if (owner.type.equals("yhk")) {
            Intent intent = owner.getActivity().getIntent();
            intent.putExtra("pw", password);
            // The calling activity receives result code 1 with the code under "pw". The intent
            // reused here is the one that started this activity.
            owner.getActivity().setResult(1, intent);
            owner.getActivity().finish();
        }

    }

    @Override
    public void onTextChanged(String password) {

    }
}
