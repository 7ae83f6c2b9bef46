/*
 * Dialog click listener that ignores which button was pressed and posts an ExitThirdRunnable to
 * the game activity's UI thread to exit.
 */
package com.solsatra.android.ThirdPartySDK;

import com.solsatra.android.ANMP.GloftSFHM.baidu.GameActivity;

final class ExitThirdListener implements android.content.DialogInterface.OnClickListener
{
	final ThirdPartySDKAdaptor	adaptor;
	
	
	ExitThirdListener(ThirdPartySDKAdaptor a)
	{
		adaptor = a;
	}
	
	public final void onClick(android.content.DialogInterface dialog, int which)
	{
		GameActivity.gameInstance.runOnUiThread(new ExitThirdRunnable(this));
	}
	
}
