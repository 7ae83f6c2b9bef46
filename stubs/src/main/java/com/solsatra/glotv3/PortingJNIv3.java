/*
 * Stand-in for the maker's tracking porting library: keeps the activity it is given;
 * nothing is sent.
 */
package com.solsatra.glotv3;

import android.app.Activity;

public class PortingJNIv3
{
	public static Activity activity;

	public static void Init(Activity a)
	{
		activity = a;
	}
}
