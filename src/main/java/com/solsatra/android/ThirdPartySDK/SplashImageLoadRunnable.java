/*
 * Decodes the splash image from the app's assets and sets it on the splash's image view. The
 * stream is closed automatically, and an IO failure is only logged, which leaves the view without
 * that image.
 */
package com.solsatra.android.ThirdPartySDK;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

final class SplashImageLoadRunnable implements Runnable
{
    final ThirdPartySDKSplash splash;
    
    SplashImageLoadRunnable(final ThirdPartySDKSplash splash) {
        this.splash = splash;
    }
    
    @Override
    public final void run() {
        try (InputStream in = this.splash.activity.getAssets().open(this.splash.imageName)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            this.splash.imageView.setImageBitmap(bitmap);
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
