/*
 * Runs one API call off the main thread and delivers its result back on the main thread. The type
 * string given at construction picks which ApiClient method doInBackground calls, and params[0]
 * supplies that method's argument where one is needed. onPostExecute then passes whatever came
 * back to the callback, if one is set. setCallback should be called before execute, and a type
 * matching no branch yields null.
 */
package com.solmelor.jfq.api;

import android.content.Context;
import android.os.AsyncTask;

import com.solmelor.jfq.model.AddressInfo;

import java.util.HashMap;

/**
 * Raw AsyncTask: parameters and result are plain Object, so each branch casts params[0] to the
 * type its ApiClient method takes.
 */
public class RequestTask extends AsyncTask {

    /**
     * Null by default; with no callback, the result is dropped.
     */
    private ResponseCallback callback;
    private Context context;
    /**
     * Compared with equals against fixed strings, so it must match exactly, including case; a null
     * type throws on the first comparison.
     */
    private String type;

    public RequestTask(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    public void setCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] params) {

        // Stays null when no branch matches the type, and the callback then receives null.
        Object result = null;

        // For branches that read params[0], an empty params array throws
        // ArrayIndexOutOfBoundsException, and an argument of the wrong type throws
        // ClassCastException.
        if (this.type.equals("vgoods_list")) {
            result = ApiClient.getInstance(this.context).getVgoodsList((HashMap) params[0]);
        } else if (this.type.equals("vgoods_detial")) {
            result = ApiClient.getInstance(this.context).getVgoodsDetail((HashMap) params[0]);
        } else if (this.type.equals("WxPay")) {
            result = ApiClient.getInstance(this.context).getWechatPrepayId((HashMap) params[0]);
        } else if (this.type.equals("get_clerks")) {
            // get_clerks takes an AddressInfo rather than a map.
            result = ApiClient.getInstance(this.context).getBoothClerks((AddressInfo) params[0]);
        } else if (this.type.equals("launch_order")) {
            result = ApiClient.getInstance(this.context).createOrder((HashMap) params[0]);
        } else if (this.type.equals("order_list")) {
            result = ApiClient.getInstance(this.context).getOrderList((HashMap) params[0]);
        } else if (this.type.equals("order_cancel")) {
            result = ApiClient.getInstance(this.context).cancelOrder((HashMap) params[0]);
        } else if (this.type.equals("pay_notice")) {
            result = ApiClient.getInstance(this.context).wechatNotice((HashMap) params[0]);
        } else if (this.type.equals("actualamount")) {
            result = ApiClient.getInstance(this.context).getRefundActualAmount((HashMap) params[0]);
        } else if (this.type.equals("refund")) {
            result = ApiClient.getInstance(this.context).refundApplicant((HashMap) params[0]);
        } else if (this.type.equals("order_receive")) {
            result = ApiClient.getInstance(this.context).receiveOrder((HashMap) params[0]);
        } else if (this.type.equals("order_detail")) {
            result = ApiClient.getInstance(this.context).getOrderStatusList((HashMap) params[0]);
        } else if (this.type.equals("order_refund_cancel")) {
            result = ApiClient.getInstance(this.context).cancelRefund((HashMap) params[0]);
        } else if (this.type.equals("auth_sms")) {
            result = ApiClient.getInstance(this.context).sendActivationCode((HashMap) params[0]);
        } else if (this.type.equals("login")) {
            result = ApiClient.getInstance(this.context).login((HashMap) params[0]);
        } else if (this.type.equals("updata_user")) {
            result = ApiClient.getInstance(this.context).updateUser((HashMap) params[0]);
        } else if (this.type.equals("openidbinding")) {
            result = ApiClient.getInstance(this.context).bindWechatOpenId((HashMap) params[0]);
        } else if (this.type.equals("add_collect")) {
            result = ApiClient.getInstance(this.context).addFavorite((HashMap) params[0]);
        } else if (this.type.equals("collect_list")) {
            result = ApiClient.getInstance(this.context).getFavorites((HashMap) params[0]);
        } else if (this.type.equals("del_collect")) {
            result = ApiClient.getInstance(this.context).deleteFavorite((HashMap) params[0]);
        } else if (this.type.equals("get_wallet")) {
            // The wallet, order-count and user-card queries ignore params, so they can run with no
            // arguments.
            result = ApiClient.getInstance(this.context).getWalletInfo();
        } else if (this.type.equals("get_wallet_noly")) {
            result = ApiClient.getInstance(this.context).getWallet();
        } else if (this.type.equals("get_wallet_list")) {
            result = ApiClient.getInstance(this.context).getWalletItems();
        } else if (this.type.equals("get_order_count")) {
            result = ApiClient.getInstance(this.context).getOrderCount();
        } else if (this.type.equals("feedback")) {
            result = ApiClient.getInstance(this.context).submitFeedback((HashMap) params[0]);
        } else if (this.type.equals("update_mobile")) {
            result = ApiClient.getInstance(this.context).updateMobile((HashMap) params[0]);
        } else if (this.type.equals("withdraw")) {
            // withdraw expects a String as params[0], not a map.
            result = ApiClient.getInstance(this.context).applyWithdraw((String) params[0]);
        } else if (this.type.equals("order_offline")) {
            result = ApiClient.getInstance(this.context).payOffline((HashMap) params[0]);
        } else if (this.type.equals("unionPay")) {
            result = ApiClient.getInstance(this.context).unionPay((HashMap) params[0]);
        } else if (this.type.equals("apply_loans")) {
            result = ApiClient.getInstance(this.context).createCardApply((HashMap) params[0]);
        } else if (this.type.equals("userCards")) {
            result = ApiClient.getInstance(this.context).getUserCards();
        } else if (this.type.equals("addUserCard")) {
            result = ApiClient.getInstance(this.context).addUserCard((HashMap) params[0]);
        } else if (this.type.equals("delUserCard")) {
            result = ApiClient.getInstance(this.context).deleteUserCard((HashMap) params[0]);
        } else if (this.type.equals("applyToBank")) {
            result = ApiClient.getInstance(this.context).applyWithdrawToBank((HashMap) params[0]);
        }

        return result;
    }

    @Override
    protected void onCancelled() {
    }

    @Override
    protected void onPostExecute(Object result) {

        if (this.callback != null) {
            this.callback.onResponse(result);
        }
    }

    @Override
    protected void onPreExecute() {
    }
}
