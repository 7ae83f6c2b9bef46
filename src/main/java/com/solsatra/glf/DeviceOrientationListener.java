package com.solsatra.glf;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.WindowManager;

/**
 * Follows the device's turns: when the display's rotation changes, the activity records it and
 * applies the orientation again (syncAutoRotate), so the game flips to the side it is held at.
 */
final class DeviceOrientationListener extends OrientationEventListener
{
	final GL2JNIActivity activity;

	DeviceOrientationListener(Context context, GL2JNIActivity activity)
	{
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onOrientationChanged(int orientation)
	{
		int rotation = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
		if (rotation != activity.displayRotation)
		{
			activity.displayRotation = rotation;
			activity.syncAutoRotate();
		}
	}
}
