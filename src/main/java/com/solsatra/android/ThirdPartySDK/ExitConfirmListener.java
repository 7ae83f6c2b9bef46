/*
 * Click listener for an exit prompt that acts only on the positive button, posting an
 * ExitConfirmRunnable to the adaptor's activity UI thread.
 */
package com.solsatra.android.ThirdPartySDK;

final class ExitConfirmListener implements android.content.DialogInterface.OnClickListener
{
	final ThirdPartySDKAdaptor	adaptor;
	
	
	ExitConfirmListener(ThirdPartySDKAdaptor a)
	{
		adaptor = a;
	}
	
	
	public final void onClick(android.content.DialogInterface dialog, int which)
	{
		switch (which)
		{
		case android.content.DialogInterface.BUTTON_POSITIVE:
			{
				adaptor.activity.runOnUiThread(new ExitConfirmRunnable(this));
			}
			break;
			
		// The negative button, and any other button value, closes nothing here and leaves the app
		// running.
		case android.content.DialogInterface.BUTTON_NEGATIVE:
			break;
	
		}
		
	}
}
