/*
 * Handles the "get_clerks" reply that SubmitClickListener asked for. It hides the loading view
 * first. On errorCode "00000" it opens the LAUNCH_ORDER page with the clerk list, the listing and
 * the index of the selected booth. Any other code shows errorDesc in a toast for 1000.
 */
package expiredcode;

import android.os.Bundle;

import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.api.ResponseCallback;
import com.solmelor.jfq.util.ToastUtil;
import com.solmelor.jfq.model.PageType;

import java.util.ArrayList;
import java.util.HashMap;

class ClerkSelectCallback implements ResponseCallback {
    final SubmitClickListener clickListener;

    ClerkSelectCallback(SubmitClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse(Object data) {
        clickListener.fragment.hideLoading();

        HashMap map = (HashMap) data;
        Object errorCode = map.get("errorCode");
        // The data must be a HashMap whose "errorCode" entry is not null.
        if (errorCode.equals("00000")) {
            ArrayList clerks = (ArrayList) map.get("body");

            Bundle args = new Bundle();
            args.putSerializable("clerks", clerks);
            args.putSerializable("vgoods", clickListener.fragment.goods);
            // selectedBooth is always taken from this same booth list, so indexOf finds its
            // position.
            args.putSerializable("select", clickListener.fragment.goods.getBooths().indexOf(clickListener.fragment.selectedBooth));
            PageNavigator.startSimpleBackWithArgs(clickListener.fragment.getActivity(), PageType.LAUNCH_ORDER, args);
        } else {
            ToastUtil.showToast(clickListener.fragment.getActivity(), map.get("errorDesc").toString(), 1000);
        }
    }
}
