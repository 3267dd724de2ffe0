/*
 * Validates and sends a new order from LaunchOrderFragment. It checks, in this order, login, a
 * non-empty price and a chosen clerk. It then builds the "launch_order" parameters from the
 * selected booth and clerk, the price, the listing id, the sale box and an optional note, and
 * LaunchOrderCallback handles the reply.
 */
package com.solmelor.jfq.order;

import android.view.View;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.MoneyUtil;
import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.api.RequestTask;
import com.solmelor.jfq.util.ToastUtil;
import com.solmelor.jfq.model.AddressInfo;
import com.solmelor.jfq.model.NameInfo;
import com.solmelor.jfq.model.PageType;

import java.util.HashMap;

class SubmitClickListener
implements View.OnClickListener {
    final LaunchOrderFragment fragment;

    SubmitClickListener(LaunchOrderFragment launchOrderFragment) {
        this.fragment = launchOrderFragment;
    }

    @Override
    public void onClick(View view) {
        // When the user is not logged in, the login page opens and nothing is sent.
        if (!PageNavigator.isLoggedIn()) {
            PageNavigator.startSimpleBack(this.fragment.getActivity(), PageType.LOGIN);
            return;
        }
        // A lone "." is rejected as well, because Double.valueOf below would throw on it.
        if (this.fragment.priceInput.getText() == null || this.fragment.priceInput.getText().toString().equals("")
                || this.fragment.priceInput.getText().toString().equals(".")) {
            ToastUtil.showToast(this.fragment.getActivity(), "\u91d1\u989d\u4e0d\u80fd\u4e3a\u7a7a\uff01", 1000);
            return;
        }
        // The -1 comes from readArguments or ClerksCallback when the booth has no clerks.
        if (this.fragment.selectedClerk == -1) {
            ToastUtil.showToast(this.fragment.getActivity(), "\u8bf7\u9009\u62e9\u5e97\u5458\uff01", 1000);
            return;
        }
        HashMap params = new HashMap();
        // amount is sent in cents
        String amount = "" + MoneyUtil.multiply(Double.valueOf(this.fragment.priceInput.getText().toString()), 100.0);
        params.put("userId", GlobalConfig.userInfo.getUserId());
        // The booth and clerk are looked up by the current spinner indexes stored on the fragment.
        params.put("boothId", ((AddressInfo)this.fragment.goods.getBooths().get(this.fragment.selectedBooth)).getId());
        params.put("token", GlobalConfig.userInfo.getToken());
        params.put("clerkId", ((NameInfo)this.fragment.clerks.get(this.fragment.selectedClerk)).getId());
        params.put("amount", amount);
        params.put("vgoodsId", this.fragment.goods.getId());
        // discountType follows the check box, "2" when checked and "1" otherwise. These are the
        // same codes updateDiscount reads from the booth discount type.
        if (this.fragment.saleCheckBox.isChecked()) {
            params.put("discountType", "2");
        } else {
            params.put("discountType", "1");
        }
        // userNote is added only when the note is non-empty; otherwise the key is absent from the
        // request.
        if (this.fragment.noteInput.getText() != null && !this.fragment.noteInput.getText().toString().equals("")) {
            params.put("userNote", this.fragment.noteInput.getText().toString());
        }
        this.fragment.showLoading();
        // The callback is set on the same task that currentTask now holds, replacing any earlier
        // task reference.
        GlobalConfig.currentTask = new RequestTask(this.fragment.getActivity(), "launch_order");
        GlobalConfig.currentTask.execute(params);
        GlobalConfig.currentTask.setCallback(new LaunchOrderCallback(this));
    }
}
