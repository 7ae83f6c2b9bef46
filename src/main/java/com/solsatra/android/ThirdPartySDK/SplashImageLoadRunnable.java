package com.solsatra.android.ThirdPartySDK;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

final class SplashImageLoadRunnable implements Runnable
{
    final ThirdPartySDKSplash splash;
    
    SplashImageLoadRunnable(final ThirdPartySDKSplash splash) {
        this.splash = splash;
    }
    
    @Override
    public final void run() {
        try {
            // This needs imageView from SplashImageSetupRunnable first. A missing asset is only
            // logged and leaves the view empty.
            Bitmap bitmap = BitmapFactory.decodeStream(this.splash.activity.getAssets().open(this.splash.imageName));
            this.splash.imageView.setImageBitmap(bitmap);
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
