/*
 * Stand-in for the maker's in-app billing library: keeps the activity it is given; no billing
 * service is contacted.
 */
package com.solsatra.android.ANMP.GloftSFHM.iab;

import android.app.Activity;

public class InAppBilling
{
	public static Activity activity;

	public static void init(Activity a)
	{
		activity = a;
	}
}
