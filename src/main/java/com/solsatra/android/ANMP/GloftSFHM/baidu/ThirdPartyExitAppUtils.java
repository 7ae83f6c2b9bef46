package com.solsatra.android.ANMP.GloftSFHM.baidu;

import android.app.Activity;

import java.io.File;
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

	public static synchronized ThirdPartyExitAppUtils getInstance()
	{
		if (instance == null)
			instance = new ThirdPartyExitAppUtils();
		return instance;
	}

	public void addActivity(Activity activity)
	{
		if (!activities.contains(activity))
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
	 * The "log" folder in the newest activity's external files folder, or its files folder when
	 * there is no external storage; null while no activity is held.
	 */
	public String getOutputLogFolder()
	{
		if (activities.isEmpty())
			return null;
		Activity activity = activities.get(activities.size() - 1);
		File folder = activity.getExternalFilesDir("log");
		if (folder == null)
			folder = activity.getFilesDir();
		return folder.getPath();
	}

	/**
	 * Finishes every held activity, then kills this process.
	 */
	public static void exitApp()
	{
		ThirdPartyExitAppUtils utils = getInstance();
		// Finishing leads to onDestroy, which removes the activity from the list: go over a copy.
		for (Activity activity : new ArrayList<Activity>(utils.activities))
		{
			activity.finish();
		}
		utils.activities.clear();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
