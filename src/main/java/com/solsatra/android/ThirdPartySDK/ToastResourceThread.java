package com.solsatra.android.ThirdPartySDK;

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
        Looper.prepare();
        Toast.makeText(adaptor.activity, resId, duration).show();
        Looper.loop();
    }
}
