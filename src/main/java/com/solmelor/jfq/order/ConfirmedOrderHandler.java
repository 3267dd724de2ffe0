/*
 * Turns row messages from the confirmed-order list into actions. A what of 0 asks for confirmation
 * before cancelling the order, and a what of 4 requests the order's detail from the server. The
 * cancel path continues in CancelConfirmListener and CancelCallback, and the detail path in
 * ConfirmedDetailCallback; both reach the fragment through this handler's field.
 */
package com.solmelor.jfq.order;

import android.os.Handler;
import android.os.Message;

import com.solmelor.jfq.UI.dialog.ConfirmDialog;
import com.solmelor.jfq.UI.dialog.DialogFactory;
import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.RequestTask;
import com.solmelor.jfq.model.OrderInfo;

import java.util.HashMap;

/**
 * Receives row actions for ConfirmedOrderFragment. message.obj must be an OrderInfo for both
 * handled codes; any other what value is ignored.
 */
class ConfirmedOrderHandler
extends Handler {
    /**
     * Read by the listener and callbacks this handler creates, to show or hide loading and to
     * reach the activity.
     */
    final ConfirmedOrderFragment fragment;

    ConfirmedOrderHandler(ConfirmedOrderFragment confirmedOrderFragment) {
        this.fragment = confirmedOrderFragment;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 0) {
            OrderInfo orderInfo = (OrderInfo)message.obj;
            ConfirmDialog confirmDialog = DialogFactory.create(this.fragment.getActivity());
            confirmDialog.setTitle("\u786e\u5b9a\u8981\u53d6\u6d88\u8ba2\u5355\uff1f");
            confirmDialog.setMessage("\u88ab\u53d6\u6d88\u8ba2\u5355\u53ef\u5728\r\n\u6211\u7684\u8ba2\u5355-\u9000\u6b3e/\u53d6\u6d88\u9875\u9762\u67e5\u770b");
            // The negative button gets no listener, so declining sends no request.
            confirmDialog.setNegativeButton("\u4e0d\u53d6\u6d88\u4e86", null);
            // The order is bound into the listener so the cancel request targets the row that sent
            // the message.
            confirmDialog.setPositiveButton("\u786e\u5b9a", new CancelConfirmListener(this, orderInfo));
            confirmDialog.show();
            return;
        }
        if (message.what == 4) {
            OrderInfo orderInfo = (OrderInfo)message.obj;
            this.fragment.showLoading();
            // Uses the same userId, token and orderId parameters as the cancel request, sent under
            // "order_detail".
            HashMap params = new HashMap();
            params.put("userId", GlobalConfig.userInfo.getUserId());
            params.put("token", GlobalConfig.userInfo.getToken());
            params.put("orderId", orderInfo.getOrderId());
            GlobalConfig.currentTask = new RequestTask(this.fragment.getActivity(), "order_detail");
            GlobalConfig.currentTask.execute(params);
            GlobalConfig.currentTask.setCallback(new ConfirmedDetailCallback(this, orderInfo));
        }
    }
}
