package com.solsatra.android.ThirdPartySDK;

import com.solsatra.android.ANMP.GloftSFHM.baidu.GameActivity;

final class LoginAgainOnceListener implements android.content.DialogInterface.OnClickListener
{
	final ThirdPartySDKAdaptor	adaptor;
	
	
	LoginAgainOnceListener(ThirdPartySDKAdaptor a)
	{
		adaptor = a;
	}
	
	public final void onClick(android.content.DialogInterface dialog, int which)
	{
		// The loginAgainClicked flag lets only the first click start the login again; later clicks
		// do nothing.
		if (!adaptor.loginAgainClicked)
		{
			adaptor.loginAgainClicked = true;
			GameActivity.gameInstance.runOnUiThread(new LoginAgainRunnable(this));
		}

	}
	
}
