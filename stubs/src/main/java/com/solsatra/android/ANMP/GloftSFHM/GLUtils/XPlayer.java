/*
 * Stand-in for the maker's GLUtils tracking player library: sends one tracking query to the
 * tracking server with an HTTP GET on a background thread and keeps how it ended.
 */
package com.solsatra.android.ANMP.GloftSFHM.GLUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class XPlayer
{
	private static final String TRACKING_URL = "http://ads.example/tracking/?";

	/** 0 when the last request was answered with HTTP 200, else its status, or -1 on an IO failure. */
	private static volatile int lastErrorCode = -1;

	private volatile boolean finished = false;

	public XPlayer(Device device)
	{
	}

	public void sendQuery(final String query)
	{
		finished = false;
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				HttpURLConnection conn = null;
				try
				{
					conn = (HttpURLConnection) new URL(TRACKING_URL + query).openConnection();
					conn.setRequestMethod("GET");
					int status = conn.getResponseCode();
					if (status == HttpURLConnection.HTTP_OK)
					{
						InputStream in = conn.getInputStream();
						while (in.read() != -1)
						{
						}
						in.close();
					}
					lastErrorCode = (status == HttpURLConnection.HTTP_OK) ? 0 : status;
				}
				catch (IOException e)
				{
					lastErrorCode = -1;
				}
				finally
				{
					if (conn != null)
						conn.disconnect();
					finished = true;
				}
			}
		}).start();
	}

	public boolean isFinished()
	{
		return finished;
	}

	public static int getLastErrorCode()
	{
		return lastErrorCode;
	}
}
