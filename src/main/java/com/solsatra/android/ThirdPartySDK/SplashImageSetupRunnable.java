/*
 * Creates the splash image view with center-crop scaling and adds it to the root layout, sized to
 * the splash's static screen width and height.
 */
package com.solsatra.android.ThirdPartySDK;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solsatra.glf.GL2JNIActivity;

final class SplashImageSetupRunnable implements Runnable
{
    final ThirdPartySDKSplash splash;
    
    SplashImageSetupRunnable(final ThirdPartySDKSplash splash) {
        this.splash = splash;
    }
    
    @Override
    public final void run() {
        this.splash.imageView = new ImageView(this.splash.activity.getApplicationContext());
        // Color 0 is fully transparent in ARGB, so the view shows only its bitmap.
        this.splash.imageView.setBackgroundColor(0);
        this.splash.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ThirdPartySDKSplash.screenWidth, ThirdPartySDKSplash.screenHeight);
        // With alignWithParent set, RelativeLayout falls back to the parent when an anchor view
        // for a layout rule is missing.
        params.alignWithParent = true;
        GL2JNIActivity.rootLayout.addView(this.splash.imageView, params);
    }
}
