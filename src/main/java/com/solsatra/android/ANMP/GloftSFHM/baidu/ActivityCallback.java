package com.solsatra.android.ANMP.GloftSFHM.baidu;

/**
 * Callback for the results of the Activity's background tasks.
 */
public interface ActivityCallback {

	/**
	 * Called when the action finished successfully.
	 */
	void onFinish();

	/**
	 * Called when the action needs to be retried.
	 */
	void onRetry();

	/**
	 * Called when the action failed.
	 */
	void onError();
}
