/*
 * Stand-in for the maker's PackageUtils event dispatcher library: keeps the activity and view it
 * is given and whether it is paused; nothing is dispatched.
 */
package com.solsatra.android.ANMP.GloftSFHM.PackageUtils.Dispatchers;

import android.app.Activity;
import android.view.ViewGroup;

public class EventDispatcher
{
	public static Activity activity;
	public static ViewGroup parentView;
	public static boolean paused = false;

	public void init(Activity a, ViewGroup parent)
	{
		activity = a;
		parentView = parent;
	}

	public void pause()
	{
		paused = true;
	}

	public void resume()
	{
		paused = false;
	}
}
