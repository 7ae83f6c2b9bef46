/*
 * Dialog click listener that, whichever button is pressed, posts an ExitClickRunnable to the game
 * activity's UI thread so the app exits.
 */
package com.solsatra.android.ThirdPartySDK;

import com.solsatra.android.ANMP.GloftSFHM.baidu.GameActivity;

final class ExitClickListener implements android.content.DialogInterface.OnClickListener
{
	final ThirdPartySDKAdaptor	adaptor;
	
	
	ExitClickListener(ThirdPartySDKAdaptor a)
	{
		adaptor = a;
	}
	
	public final void onClick(android.content.DialogInterface dialog, int which)
	{
		GameActivity.gameInstance.runOnUiThread(new ExitClickRunnable(this));
	}
	
}
