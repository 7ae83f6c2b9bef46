package com.solsatra.android.ThirdPartySDK;

import com.solsatra.glf.GL2JNIActivity;

final class RemoveLoginViewRunnable implements Runnable {
	final ThirdPartySDKAdaptor.ThirdPartySDKLoginBG loginBg;
	RemoveLoginViewRunnable(ThirdPartySDKAdaptor.ThirdPartySDKLoginBG loginBg)
	{
		this.loginBg = loginBg;
	}

	@Override		
	public final void run() {
		// This runs at most once per view. The view is nulled after removal, so a repeated run
		// does nothing.
		if (loginBg.view != null) {
    	    GL2JNIActivity.rootLayout.removeView(loginBg.view);
    	    loginBg.view = null;
    	    ThirdPartySDKAdaptor.ThirdPartySDKLoginBG.scheduleLoginRemoval(loginBg, 50L);
        }
	}
}
