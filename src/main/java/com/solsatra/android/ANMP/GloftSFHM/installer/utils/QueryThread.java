/*
 * Runs one tracking query on its own thread, with Tracker.queryLock making sure only one query is
 * in progress at a time. Inside the lock it builds the query string from its five fields. A
 * level-0 cacheable query already recorded in the "GameActivityTInfo" preferences is skipped.
 * Otherwise the query is sent through a fresh Tracker device and player, and the thread polls
 * until the player finishes.
 */
package com.solsatra.android.ANMP.GloftSFHM.installer.utils;

import com.solsatra.android.ANMP.GloftSFHM.GLUtils.Device;
import com.solsatra.android.ANMP.GloftSFHM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftSFHM.GLUtils.XPlayer;

/**
 * Sends a tracking query once and remembers a successful one in the preferences.
 */
final class QueryThread extends Thread {
	final int category;
	final int level;
	final boolean retry;
	final boolean cacheable;
	final String name;

	QueryThread(int category, int level, boolean retry, boolean cacheable, String name) {
		this.category = category;
		this.level = level;
		this.retry = retry;
		this.cacheable = cacheable;
		this.name = name;
	}

	@Override
	public final void run() {
		synchronized (Tracker.queryLock) {
			String query = Tracker.buildQuery(category, level, retry, cacheable, name);
			if (level == 0 && cacheable) {
				if (SUtils.getPreferenceBoolean(query, false, "GameActivityTInfo")) {
					return;
				}
			}
			Tracker.device = new Device();
			Tracker.device.init(Tracker.deviceParams);
			Tracker.player = new XPlayer(Tracker.device);
			Tracker.player.sendQuery(query);
			// wait until the request has finished
			while (!Tracker.player.isFinished()) {
				try {
					Thread.sleep(100L);
				} catch (Exception ignored) {
				}
			}
			// The query string itself is the preference key, so only an identical query that
			// succeeded earlier is skipped at the check above.
			if (XPlayer.getLastErrorCode() == 0) {
				SUtils.setPreference(query, true, "GameActivityTInfo");
			}
			// Still under the lock: the next query's thread sets its own player only after this.
			Tracker.player = null;
		}
	}
}
