/*
 * Requests the reward list for a game from the ads server and parses the JSON reply. The request
 * passes the game code, a fixed game version, the language code for langIndex and three device
 * identifiers. A status of 0 means success: each item's id, type, amount, isInstall, destGameCode
 * and creation are read. When there is at least one item, the title and content of the message
 * object are read too. Any other status reads message as a plain string.
 */
package com.solsatra.android.ANMP.GloftSFHM.baidu;

import com.solsatra.android.ANMP.GloftSFHM.GLUtils.Device;

import org.json.JSONArray;
import org.json.JSONObject;

final class RewardsFetchTask implements Runnable {

	final String gameCode;
	final int langIndex;
	final ActivityCallback callback;
	
	RewardsFetchTask(String gameCode, int langIndex, ActivityCallback callback) {
		this.gameCode = gameCode;
		this.langIndex = langIndex;
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		try {
			// languageCodes[langIndex] throws for an index out of range. That exception, like any
			// network or JSON failure, is caught and ignored below.
			final String response = IGPFreemiumActivity.getHttpResponse(
					"https://ingameads.example/redir/rewards.php?action=retrieveItems&game_code="
							+ gameCode
							+ "&game_ver=1.0.1g"
							+ "&lang="
							+ IGPFreemiumActivity.languageCodes[langIndex]
							+ "&androidid="
							+ Device.getAndroidId()
							+ "&user="
							+ Device.getDeviceId()
							+ "&hdidfv="
							+ Device.getHDIDFV());

			// A null response skips parsing entirely.
			if (response != null) {
				final JSONObject json = new JSONObject(response);

				// Connection OK.
				if (json.getInt("status") == 0) {
					// Read the rewards.
					final JSONArray items = json.getJSONArray("items");

					for (int i = 0; i < items.length(); i++) {
						// Each getInt or getString throws JSONException on a missing or mistyped
						// key, which abandons the remaining items and the message.
						final JSONObject reward = items.getJSONObject(i);
						@SuppressWarnings("unused")
						final int id = reward.getInt("id");
						@SuppressWarnings("unused")
						final String rewardType = reward.getString("type");
						@SuppressWarnings("unused")
						final int amount = reward.getInt("amount");

						@SuppressWarnings("unused")
						final int isInstall = reward.getInt("isInstall");
						@SuppressWarnings("unused")
						final String destGameCode = reward
								.getString("destGameCode");

						@SuppressWarnings("unused")
						final String creation = reward.getString("creation");
					}

					if (items.length() != 0) {
						// On success, message is an object holding title and content, while the
						// error branch reads it as a string.
						final JSONObject message = json.getJSONObject("message");
						@SuppressWarnings("unused")
						final String title = message.getString("title");
						@SuppressWarnings("unused")
						final String text = message.getString("content");
					}
				} else {
					@SuppressWarnings("unused")
					final String message = json.getString("message");
				}
			}
		} catch (Exception e) {
		}

		// This runs after the try block, so garbage collection is requested whether the fetch
		// succeeded or failed.
		System.gc();
	}
}
