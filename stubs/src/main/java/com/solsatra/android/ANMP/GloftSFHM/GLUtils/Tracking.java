/*
 * Stand-in for the maker's GLUtils tracking library: keeps what the game reports (the last flag
 * and the last launch type); nothing is sent.
 */
package com.solsatra.android.ANMP.GloftSFHM.GLUtils;

public class Tracking
{
	public static boolean initialized = false;
	/** The last value given to setFlag, 0 before any. */
	public static int flag = 0;
	/** The last value given to onLaunchGame, 0 before any. */
	public static int launchType = 0;

	public static void init()
	{
		initialized = true;
	}

	public static void setFlag(int value)
	{
		flag = value;
	}

	public static void onLaunchGame(int type)
	{
		launchType = type;
	}
}
