/*
 * Process-wide singleton that tracks the state of fetching a base URL and hands the result to the
 * current adaptor. getInstance creates it once and swaps in each later non-null adaptor. start
 * either applies pendingUrl right away when the state is READY, or runs EveUrlFetchRunnable on a
 * new thread with the given timeout. The runnable receives this instance, and the state field and
 * the static fields are package-visible.
 */
package com.solsatra.android.ThirdPartySDK;

public class ThirdPartySDKEVE {
	final static int STATE_NONE = -1;
	final static int STATE_INIT = 0;
	final static int STATE_READY = 1;
	final static int STATE_PENDING = 2;
	final static int STATE_DONE = 3;

	static int retryCount = 0;
	static String pendingUrl = null;

	private static ThirdPartySDKEVE instance = null;

	static int timeoutMs = 5000;

	int state = STATE_NONE;
	ThirdPartySDKAdaptor adaptor = null;

	private ThirdPartySDKEVE(ThirdPartySDKAdaptor a) {
		adaptor = a;
	}

	private void setState(int st) {
		state = st;
	}

	final int pollStatus() {
		return state;
	}

	public static ThirdPartySDKEVE getInstance(ThirdPartySDKAdaptor a) {
		if (instance == null) {
			instance = new ThirdPartySDKEVE(a);
		} else if (a != null) {
			// A recreated activity brings a new adaptor: the base URL goes to that one.
			instance.adaptor = a;
		}

		return instance;
	}

	public final void start(long timeout) {
		if (state == STATE_READY) {
			// The index passed is 1. AdaptorForBaidu ignores the index.
			adaptor.setBaseUrl(1, pendingUrl);
			ThirdPartySDKAdaptor.setEveUrlUpdateState();
		} else {
			// Every call made while the state is not READY starts another thread. Nothing here
			// prevents fetches from overlapping.
			new Thread(new EveUrlFetchRunnable(this, timeout)).start();
		}
	}

	public final boolean isReady() {
		return state == STATE_READY;
	}

	public final boolean isPending() {
		return state == STATE_PENDING;
	}

	public final boolean isDone() {
		return state == STATE_DONE;
	}
}
