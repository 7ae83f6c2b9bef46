package com.solsatra.glf;

/**
 * Posted by GL2JNIActivity.exitGame once the engine is paused: closes the game's activity, whose
 * onPause then clears the engine's static state and ends the process.
 */
final class ExitGameTask implements Runnable
{
	final GL2JNIActivity activity;

	ExitGameTask(GL2JNIActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		activity.finish();
	}
}
