package expiredcode;

/**
 * Leaves the merchant's answer on screen for a moment, then asks the handler to open the order
 * page.
 */
class RedirectThread extends Thread {

	final WaitActivity activity;

	RedirectThread(WaitActivity waitActivity) {
		activity = waitActivity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
		}
		activity.handler.sendEmptyMessage(1);
	}
}
