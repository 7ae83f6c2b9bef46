package com.solsatra.glf;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.SurfaceView;

/**
 * The surface that the native engine renders the game into. It sits in GL2JNIActivity.rootLayout
 * and takes the focus; resume() and pause() follow the activity so that drawing stops while the
 * game is in the background.
 */
public class GL2JNIView extends SurfaceView
{
	private boolean running = false;

	public GL2JNIView(Context context, boolean translucent)
	{
		super(context);
		if (translucent)
		{
			getHolder().setFormat(PixelFormat.TRANSLUCENT);
		}
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public void resume()
	{
		running = true;
	}

	public void pause()
	{
		running = false;
	}

	public boolean isRunning()
	{
		return running;
	}
}
