/*
 * Runs once per second on the activity's handler, lowering and showing the countdown; when it
 * reaches zero (from 1, say) it stops reposting and calls checkConfirmed.
 */
package expiredcode;

class CountdownTask implements Runnable {

	final WaitActivity activity;

	CountdownTask(WaitActivity waitActivity) {
		activity = waitActivity;
	}

	@Override
	public void run() {
		activity.countdown--;
		activity.timeTxt.setText("" + activity.countdown);
		if (activity.countdown > 0) {
			activity.handler.postDelayed(this, 1000L);
		} else {
			activity.checkConfirmed();
		}
	}
}
