package com.solsatra.android.ThirdPartySDK;

import com.solsatra.glf.GL2JNIActivity;

final class SplashRemoveRunnable implements Runnable {
	final ThirdPartySDKSplash splash;
	SplashRemoveRunnable(ThirdPartySDKSplash splash) {
		this.splash = splash;
	}
	public final void run()
	{
		GL2JNIActivity.rootLayout.removeView(splash.imageView);
		splash.imageView = null;
		// The login starts (over the login background) only after the view is detached and cleared.
		splash.adaptor.startLogin();
	}
}
