/*
 * Plays a sequence of splash images on a background thread. It asks the adaptor for each image's
 * file and display time, and posts all view work to the UI thread. Use startSplash to begin, since
 * it resets the index and sets running before the thread starts. The loop wakes about every 100
 * ms, subtracts elapsed wall time from the current image's time and moves on when that runs out.
 * Resuming resets lastTickTime, so a paused span is not counted.
 */
package com.solsatra.android.ThirdPartySDK;

import android.widget.ImageView;

import com.solsatra.android.ANMP.GloftSFHM.baidu.GameActivity;

import java.util.HashMap;

public class ThirdPartySDKSplash extends Thread {
    /**
     * Static, so each new instance overwrites the shared size with the real display size.
     */
    public static int screenWidth = 800;
    public static int screenHeight = 480;
    GameActivity activity = null;
    ThirdPartySDKAdaptor adaptor = null;
    ImageView imageView = null;
    String imageName = null;
    private long remainingTime = 0;
    private int imageIndex = 0;
    private long lastTickTime = 0;
    private boolean paused = false;
    private boolean running = false;

    public ThirdPartySDKSplash(GameActivity m_activity,
                               ThirdPartySDKAdaptor m_adaptor) {
        activity = m_activity;
        adaptor = m_adaptor;
        HashMap<String, Integer> size = ThirdPartySDKAdaptor.getRealDisplaySize();
        screenWidth = size.get("width");
        screenHeight = size.get("height");
    }

    private void stopSplash() {
        running = false;
    }

    private void pauseSplash() {
        paused = true;
    }

    private void resumeSplash() {
        lastTickTime = System.currentTimeMillis();
        paused = false;
    }

    public static void doSleep(long timeout) {
        try {

            sleep(100);
        } catch (InterruptedException e) {

            e.printStackTrace();
        }
    }

    /**
     * Returns false once imageIndex reaches the adaptor's image count; otherwise it loads that
     * image's file and time and moves the index on. With 2 images, successive calls return true,
     * true, false.
     */
    private boolean advanceToNextImage() {
        boolean result = false;

        if (imageIndex < adaptor.getSplashImageCount()) {
            imageName = adaptor.getSplashImageFile(imageIndex);
            remainingTime = adaptor.getSplashImageTime(imageIndex);

            imageIndex++;
            result = true;
        }

        return result;
    }

    public final void startSplash() {
        running = true;
        imageIndex = 0;
        start();
    }

    @Override
    public void run() {
        adaptor.dismissLoginBG();

        while (imageView != null) {
            doSleep(100);
        }

        activity.runOnUiThread(new SplashImageSetupRunnable(this));

        while (running) {
            if (!paused && imageView != null) {

                long timeNow = System.currentTimeMillis();
                // Uses wall-clock deltas, so a 3000 ms image with ticks about 100 ms apart lasts
                // for roughly 30 passes.
                remainingTime -= (timeNow - lastTickTime);
                lastTickTime = timeNow;


                if (remainingTime <= 0) {

                    if (advanceToNextImage()) {

                        activity.runOnUiThread(new SplashImageLoadRunnable(this));
                    } else {

                        // Leaving the loop here leads to SplashRemoveRunnable being posted once
                        // the loop ends.
                        running = false;
                    }
                }
            }

            doSleep(100);
        }

        activity.runOnUiThread(new SplashRemoveRunnable(this));
    }
}
