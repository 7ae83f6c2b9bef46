/*
 * Stand-in for the maker's game options library: keeps the activity it is given; nothing else.
 */
package com.solsatra.gameoptions;

import android.app.Activity;

public class GameOptions
{
	public static Activity activity;

	public static void onCreate(Activity a)
	{
		activity = a;
	}
}
