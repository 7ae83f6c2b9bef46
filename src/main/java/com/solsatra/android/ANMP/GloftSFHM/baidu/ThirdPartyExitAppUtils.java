package com.solsatra.android.ANMP.GloftSFHM.baidu;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Keeps the app's open activities so that exitApp can finish them all and end the process.
 */
public class ThirdPartyExitAppUtils
{
	private static ThirdPartyExitAppUtils instance = null;
	private final ArrayList<Activity> activities = new ArrayList<Activity>();
	private String activityTag = null;
	private boolean restarting = false;

	public static ThirdPartyExitAppUtils getInstance()
	{
		if (instance == null)
			instance = new ThirdPartyExitAppUtils();
		return instance;
	}

	public void addActivity(Activity activity)
	{
		activities.add(activity);
	}

	public void removeActivity(Activity activity)
	{
		activities.remove(activity);
	}

	public void setActivityTag(String tag)
	{
		activityTag = tag;
	}

	public void setRestarting(boolean restarting)
	{
		this.restarting = restarting;
	}

	/**
	 * The "log" folder in the newest activity's external files folder; null while no activity is
	 * held.
	 */
	public String getOutputLogFolder()
	{
		if (activities.isEmpty())
			return null;
		return activities.get(activities.size() - 1).getExternalFilesDir("log").getPath();
	}

	/**
	 * Finishes every held activity, then kills this process.
	 */
	public static void exitApp()
	{
		for (Activity activity : getInstance().activities)
		{
			activity.finish();
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
