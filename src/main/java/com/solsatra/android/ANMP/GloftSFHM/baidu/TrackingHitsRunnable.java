package com.solsatra.android.ANMP.GloftSFHM.baidu;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends the tracking hit in GameActivity.trackUrl with a GET and drops the answer. The URL is
 * taken when the task is made, before a later hit can replace it.
 */
final class TrackingHitsRunnable implements Runnable
{
	private final String url;

	TrackingHitsRunnable()
	{
		url = GameActivity.trackUrl;
	}

	@Override
	public final void run()
	{
		try
		{
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.getResponseCode();
			connection.disconnect();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
