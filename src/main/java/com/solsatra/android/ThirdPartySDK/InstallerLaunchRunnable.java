/*
 * Opens the GameInstaller activity with the url passed as the "url" extra. It is started for a
 * result with request code 100, and ThirdPartySDKImpl.updateApk posts it to the UI thread.
 */
package com.solsatra.android.ThirdPartySDK;

import android.content.Intent;

import com.solsatra.android.ANMP.GloftSFHM.installer.GameInstaller;

final class InstallerLaunchRunnable implements Runnable
{
    final ThirdPartySDKAdaptor adaptor;
    final String url;

    InstallerLaunchRunnable(final ThirdPartySDKAdaptor adaptor, final String url)
    {
        this.adaptor = adaptor;
        this.url = url;
    }

    @Override
    public final void run()
    {
        Intent broadCastIntent = new Intent(adaptor.activity, GameInstaller.class);
        broadCastIntent.putExtra("url", url);
        adaptor.activity.startActivityForResult(broadCastIntent, 100);
    }
}
