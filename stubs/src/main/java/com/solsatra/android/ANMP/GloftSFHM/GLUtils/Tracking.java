/*
 * Stand-in for the maker's GLUtils tracking library: keeps whether it was initialised; what the
 * game reports is not sent.
 */
package com.solsatra.android.ANMP.GloftSFHM.GLUtils;

public class Tracking
{
	public static boolean initialized = false;

	public static void init()
	{
		initialized = true;
	}

	public static void setFlag(int value)
	{
	}

	public static void onLaunchGame(int type)
	{
	}
}
