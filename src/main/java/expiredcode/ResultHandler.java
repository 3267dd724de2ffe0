/*
 * Handles result messages for the wait activity on the thread whose looper it was created with. A
 * message with what 1 opens the order page and then finishes the activity; any other value returns
 * without finishing.
 */
package expiredcode;

import android.os.Handler;
import android.os.Message;

import com.solmelor.jfq.api.PageNavigator;
import com.solmelor.jfq.model.PageType;

class ResultHandler extends Handler {
	final WaitActivity activity;

	ResultHandler(WaitActivity waitActivity) {
		super();
		activity = waitActivity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			default :
				return;
			case 1 :
				// There is no break here, so control leaves the switch and reaches the finish
				// call.
				PageNavigator.startSimpleBack(activity, PageType.ORDER);
		}
		activity.finish();
	}
}
