/*
 * Stand-in for the maker's analytics tracker library: nothing is sent.
 */
package com.solsatra.android.ANMP.GloftSFHM.utils;

import android.app.Activity;
import android.content.Context;

public class GoogleAnalyticsTracker
{
	public static void activityStart(Activity a)
	{
	}

	public static void Init(Context c)
	{
	}

	public static void activityStop(Activity a)
	{
	}
}
