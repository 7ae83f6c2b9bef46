/*
 * Stand-in for the Baidu game SDK's user analytics (not rebuilt): it sends nothing.
 */
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAnalytics
{
	public ActivityAnalytics(Activity activity)
	{
	}

	public void onPause()
	{
	}

	public void onResume()
	{
	}
}
