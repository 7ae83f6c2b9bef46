/*
 * Stand-in for the Baidu game SDK's floating ad page (ads are not rebuilt): it shows nothing and
 * keeps the listener that the page would call when it is closed.
 */
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAdPage
{
	public interface Listener
	{
		void onClose();
	}

	public final Listener listener;

	public ActivityAdPage(Activity activity, Listener listener)
	{
		this.listener = listener;
	}

	public void onPause()
	{
	}

	public void onResume()
	{
	}

	public void onStop()
	{
	}

	public void onDestroy()
	{
	}
}
