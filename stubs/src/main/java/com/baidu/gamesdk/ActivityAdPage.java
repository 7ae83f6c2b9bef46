/*
 * Stand-in for the Baidu game SDK's floating ad page (ads are not rebuilt): it shows nothing, so
 * the listener that the page would call when it is closed is never called.
 */
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAdPage
{
	public interface Listener
	{
		void onClose();
	}

	public ActivityAdPage(Activity activity, Listener listener)
	{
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
