/*
 * Stand-in for the maker's GLUtils utility library: the context the game hands over, preferences
 * really stored in the context's SharedPreferences, the app's folder on external storage, free
 * space from StatFs, the "can't go back" message as a Toast and the connection type from
 * ConnectivityManager.
 */
package com.solsatra.android.ANMP.GloftSFHM.GLUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;
import android.widget.Toast;

public class SUtils
{
	private static Context context;

	/** Set by init(). */
	public static boolean initialized = false;

	public static void setContext(Context c)
	{
		context = c;
	}

	public static Context getContext()
	{
		return context;
	}

	public static void init()
	{
		initialized = true;
	}

	public static void setPreference(String key, String value, String prefsName)
	{
		context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static void setPreference(String key, boolean value, String prefsName)
	{
		context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
	}

	public static boolean getPreferenceBoolean(String key, boolean def, String prefsName)
	{
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(key, def);
	}

	/** The app's folder on external storage: <external storage>/Android/data/<package>/files. */
	public static String getSDFolder()
	{
		return Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/files";
	}

	/** Free space at path, in MB. */
	public static float getFreeSpace(String path)
	{
		StatFs stat = new StatFs(path);
		return stat.getAvailableBytes() / (1024f * 1024f);
	}

	/** Before any context is handed over (the no-storage dialog), the app's own context shows it. */
	public static void showCantGoBackPopup(String message, int duration)
	{
		Context c = context != null ? context : android.app.ActivityThread.currentApplication();
		Toast.makeText(c, message, duration).show();
	}

	/** 0 = no connected network, 1 = wifi, 2 = mobile, 3 = other. */
	public static int CheckConnectionType()
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected())
			return 0;
		if (info.getType() == ConnectivityManager.TYPE_WIFI)
			return 1;
		if (info.getType() == ConnectivityManager.TYPE_MOBILE)
			return 2;
		return 3;
	}
}
