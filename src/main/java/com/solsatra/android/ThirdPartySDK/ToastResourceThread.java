/*
 * Shows a toast whose text comes from the string resource resId, for duration as a Toast length
 * value, from a thread of its own that runs a temporary Looper.
 */
package com.solsatra.android.ThirdPartySDK;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

final class ToastResourceThread extends Thread
{
    final ThirdPartySDKAdaptor adaptor;
    final int resId;
    final int duration;

    ToastResourceThread(ThirdPartySDKAdaptor adaptor, int resId, int duration)
    {
        super();
        this.adaptor = adaptor;
        this.resId = resId;
        this.duration = duration;
    }

    @Override
    public final void run()
    {
        // Looper.prepare must come before Toast.makeText, because creating a toast on a thread
        // without a looper throws.
        Looper.prepare();
        Toast.makeText(adaptor.activity, resId, duration).show();
        // The looper serves the toast while it shows (3.5 s at most), then quits so the thread ends.
        new Handler().postDelayed(Looper.myLooper()::quit, 5000L);
        Looper.loop();
    }
}
