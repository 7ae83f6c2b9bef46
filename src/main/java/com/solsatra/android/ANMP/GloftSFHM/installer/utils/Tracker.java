package com.solsatra.android.ANMP.GloftSFHM.installer.utils;

import com.solsatra.android.ANMP.GloftSFHM.GLUtils.Device;
import com.solsatra.android.ANMP.GloftSFHM.GLUtils.XPlayer;

/**
 * Install tracking: each query is sent by its own QueryThread, one at a time.
 */
public final class Tracker {

	// Held by a QueryThread while it sends, so queries go out one after another.
	static final Object queryLock = new Object();

	// device and player are set by the QueryThread that sends, which hands deviceParams to device.
	static Device device;
	static String deviceParams = "";
	static XPlayer player;

	/**
	 * Returns the query for a tracking event, e.g. "cat=1&lvl=0&name=install". It is also the
	 * preference key under which a sent cacheable query is kept.
	 */
	static String buildQuery(int category, int level, boolean retry, boolean cacheable, String name) {
		return "cat=" + category + "&lvl=" + level + "&name=" + name;
	}

	/**
	 * Starts a QueryThread that sends the query once; a level-0 cacheable query already sent is
	 * skipped.
	 */
	public static void sendQuery(int category, int level, boolean retry, boolean cacheable, String name) {
		new QueryThread(category, level, retry, cacheable, name).start();
	}
}
