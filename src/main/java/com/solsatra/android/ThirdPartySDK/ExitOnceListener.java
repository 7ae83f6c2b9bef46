package com.solsatra.android.ThirdPartySDK;

import com.solsatra.android.ANMP.GloftSFHM.baidu.GameActivity;

final class ExitOnceListener implements android.content.DialogInterface.OnClickListener
{
	final ThirdPartySDKAdaptor	adaptor;
	
	
	ExitOnceListener(ThirdPartySDKAdaptor a)
	{
		adaptor = a;
	}
	
	public final void onClick(android.content.DialogInterface dialog, int which)
	{
		// The eveDialogHandled flag lets only the first click start the login again; later clicks
		// do nothing.
		if (adaptor.eveDialogHandled == false)
		{
			adaptor.eveDialogHandled = true;
			GameActivity.gameInstance.runOnUiThread(new ExitOnceRunnable(this));
		}

	}
	
}
