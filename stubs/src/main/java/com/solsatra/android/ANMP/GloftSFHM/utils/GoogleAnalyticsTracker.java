/*
 * Stand-in for the maker's analytics tracker library: keeps the activity and context it is given
 * and whether an activity is started; nothing is sent.
 */
package com.solsatra.android.ANMP.GloftSFHM.utils;

import android.app.Activity;
import android.content.Context;

public class GoogleAnalyticsTracker
{
	public static Activity activity;
	public static Context context;
	public static boolean started = false;

	public static void activityStart(Activity a)
	{
		activity = a;
		started = true;
	}

	public static void Init(Context c)
	{
		context = c;
	}

	public static void activityStop(Activity a)
	{
		activity = a;
		started = false;
	}
}
