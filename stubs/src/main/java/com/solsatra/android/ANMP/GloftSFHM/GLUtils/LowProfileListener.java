/*
 * Stand-in for the maker's GLUtils low-profile library: puts an activity's system UI in immersive
 * full screen and, while registered, puts it back each time the system UI visibility changes.
 */
package com.solsatra.android.ANMP.GloftSFHM.GLUtils;

import android.app.Activity;
import android.view.View;

public class LowProfileListener implements View.OnSystemUiVisibilityChangeListener
{
	@SuppressWarnings("deprecation")
	private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
			| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
			| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
			| View.SYSTEM_UI_FLAG_FULLSCREEN
			| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

	private final Activity activity;

	private LowProfileListener(Activity activity)
	{
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	public static void makeActivityImmersive(Activity activity)
	{
		activity.getWindow().getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
	}

	@SuppressWarnings("deprecation")
	public static void registerListener(Activity activity)
	{
		activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new LowProfileListener(activity));
	}

	@SuppressWarnings("deprecation")
	public static void unRegisterListener(Activity activity)
	{
		activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
	}

	@Override
	public void onSystemUiVisibilityChange(int visibility)
	{
		if ((visibility & IMMERSIVE_FLAGS) != IMMERSIVE_FLAGS)
			makeActivityImmersive(activity);
	}
}
