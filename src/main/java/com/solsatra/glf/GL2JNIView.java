package com.solsatra.glf;

import android.content.Context;
import android.view.SurfaceView;

/**
 * The surface that the native engine renders the game into. It sits in GL2JNIActivity.rootLayout
 * and takes the focus; resume() and pause() mark whether the game is in the foreground.
 */
public class GL2JNIView extends SurfaceView
{
	private boolean running = false;

	public GL2JNIView(Context context, boolean translucent)
	{
		super(context);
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
