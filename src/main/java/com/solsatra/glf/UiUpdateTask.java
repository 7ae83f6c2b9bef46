package com.solsatra.glf;

/**
 * Builds the game's view on the UI thread once the engine is up, then tells the activity that
 * the view is ready.
 */
final class UiUpdateTask implements Runnable
{
	final GL2JNIActivity activity;

	UiUpdateTask(GL2JNIActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		activity.createView();
		activity.onViewReady();
	}
}
