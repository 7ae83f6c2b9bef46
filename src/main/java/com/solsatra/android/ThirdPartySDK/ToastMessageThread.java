/*
 * Shows message as a long toast from a thread of its own, which runs a temporary Looper so that
 * the toast can be created and served there.
 */
package com.solsatra.android.ThirdPartySDK;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

final class ToastMessageThread extends Thread
{
    final ThirdPartySDKAdaptor adaptor;
    final String message;

    ToastMessageThread(ThirdPartySDKAdaptor adaptor, String message)
    {
        super();
        this.adaptor = adaptor;
        this.message = message;
    }

    @Override
    public final void run()
    {
        // Looper.prepare must come before Toast.makeText, because creating a toast on a thread
        // without a looper throws.
        Looper.prepare();
        Toast.makeText(adaptor.activity, message, Toast.LENGTH_LONG).show();
        // The looper serves the toast while it shows (3.5 s at most), then quits so the thread ends.
        new Handler().postDelayed(Looper.myLooper()::quit, 5000L);
        Looper.loop();
    }
}
