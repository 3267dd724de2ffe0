/*
 * Click handler for a failed merchant confirmation: it cancels the pending poll on the activity's
 * handler, shows the failure texts, then starts the redirect.
 */
package expiredcode;

import android.view.View;

class ConfirmFailListener implements View.OnClickListener {

	final WaitActivity activity;

	ConfirmFailListener(WaitActivity waitActivity) {
		activity = waitActivity;
	}

	@Override
	public void onClick(View view) {
		activity.handler.removeCallbacks(activity.pollRunnable);
		activity.statusTxt.setText("商家确认不成功！");
		activity.timeTxt.setText("请在我的订单列表中查看或处理该笔订单。");
		activity.startRedirect();
	}
}
