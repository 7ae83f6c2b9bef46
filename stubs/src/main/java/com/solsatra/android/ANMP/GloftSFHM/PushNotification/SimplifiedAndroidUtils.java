/*
 * Stand-in for the maker's push notification library: keeps the activity it is given; no push
 * service is contacted.
 */
package com.solsatra.android.ANMP.GloftSFHM.PushNotification;

import android.app.Activity;

public class SimplifiedAndroidUtils
{
	public static Activity activity;

	public static void Init(Activity a)
	{
		activity = a;
	}
}
