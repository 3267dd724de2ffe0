/*
 * Ends the WeChat binding flow after hiding the loading indicator. A "true" body toasts success
 * and finishes the activity. An error code toasts errorDesc, or a fixed message when it is absent,
 * and finishes too. A success code with any other body leaves the screen open with no message.
 */
package com.solmelor.jfq.account;

import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;

import java.util.HashMap;

class WxBindResultCallback implements ResponseCallback {
	final WxBindReceiver receiver;

	WxBindResultCallback(WxBindReceiver wxBindReceiver) {
		receiver =  wxBindReceiver;
	}

	@Override
	public void onResponse(Object object) {
		receiver.owner.hideLoading();
		HashMap map = (HashMap) object;
		if (map.get("errorCode").equals("00000")) {
			if (Boolean.valueOf((String) map.get("body"))) {
				ToastUtil.showToast(receiver.owner.getActivity(), "绑定微信成功", 1000);
				receiver.owner.getActivity().finish();
			}
		} else {
			if(map.get("errorDesc")!=null){
				ToastUtil.showToast(receiver.owner.getActivity(), map.get("errorDesc").toString(), 1000);
			}else{
				ToastUtil.showToast(receiver.owner.getActivity(), "绑定微信失败", 1000);
			}
			receiver.owner.getActivity().finish();
		}
	}
}
