/*
 * Handles the reply to the detail request that GoodsItemClickListener started; owner.owner is the
 * MaterialFragment. It hides the loading view, then either opens the booth page with the listing
 * or shows the error text.
 */
package com.solmelor.jfq.account;

import android.os.Bundle;

import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;
import com.solmelor.jfq.model.KeyValueInfo;
import com.solmelor.jfq.model.ListingInfo;
import com.solmelor.jfq.model.PageType;

import java.util.HashMap;

class GoodsDetailCallback implements ResponseCallback{

	final GoodsItemClickListener owner;

	GoodsDetailCallback(GoodsItemClickListener goodsItemClickListener) {
		owner = goodsItemClickListener;
	}

	@Override
	public void onResponse(Object response) {
		owner.owner.hideLoading();
		HashMap map = (HashMap) response;
		// Only errorCode "00000" leads on to the booth page; any other code shows errorDesc for
		// 1000 ms.
		if (map.get("errorCode").equals("00000")) {
			ListingInfo item = (ListingInfo) map.get("body");
			Bundle bundle = new Bundle();
			bundle.putString("type", "vgoods_detail");
			bundle.putSerializable("data", item);
            // "no" is the key of the current BMC selection, which is "0" while allCityItem is
            // selected.
            bundle.putString("no", ((KeyValueInfo) owner.owner.selectedItems.get("BMC")).getKey());
			PageNavigator.startSimpleBackWithArgs(owner.owner.getActivity(), PageType.BOOTH, bundle);
		} else {
			ToastUtil.showToast(owner.owner.getActivity(), map.get("errorDesc").toString(), 1000);
		}
	}
}
