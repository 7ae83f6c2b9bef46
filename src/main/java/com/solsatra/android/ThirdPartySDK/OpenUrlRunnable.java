/*
 * Hands url to whichever app handles ACTION_VIEW for it, started from the adaptor's activity;
 * updateApk posts it when the method is anything other than "Installer".
 */
package com.solsatra.android.ThirdPartySDK;

import android.content.Intent;
import android.net.Uri;

final class OpenUrlRunnable implements Runnable
{
    final ThirdPartySDKAdaptor adaptor;
    final String url;

    OpenUrlRunnable(final ThirdPartySDKAdaptor adaptor, final String url)
    {
        this.adaptor = adaptor;
        this.url = url;
    }

    @Override
    public final void run()
    {
        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        adaptor.activity.startActivity(in);
    }
}
