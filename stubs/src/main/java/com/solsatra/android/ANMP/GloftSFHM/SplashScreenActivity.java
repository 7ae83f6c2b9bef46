/*
 * Stand-in for the maker's welcome-screen library: an activity that shows a plain full-screen
 * welcome view for the given time and then finishes.
 */
package com.solsatra.android.ANMP.GloftSFHM;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.solsatra.android.ANMP.GloftSFHM.GLUtils.SUtils;

public class SplashScreenActivity extends Activity
{
	static final String EXTRA_DURATION = "duration";

	/** Starts the welcome screen for durationMs milliseconds. */
	public static void cacheAndStart(int durationMs)
	{
		Context context = SUtils.getContext();
		Intent intent = new Intent(context, SplashScreenActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(EXTRA_DURATION, durationMs);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TextView welcome = new TextView(this);
		welcome.setBackgroundColor(Color.BLACK);
		welcome.setTextColor(Color.WHITE);
		welcome.setGravity(Gravity.CENTER);
		welcome.setText("Welcome");
		setContentView(welcome);
		int duration = getIntent().getIntExtra(EXTRA_DURATION, 0);
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				finish();
			}
		}, duration);
	}
}
