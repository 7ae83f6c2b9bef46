/*
 * Restarts the app by scheduling its own launch intent and then ending the process. It first
 * pauses the game view and marks the exit helper as restarting. Then, if a launch intent exists,
 * it wraps the intent in a PendingIntent, sets a one-shot RTC alarm 50 ms ahead and calls
 * System.exit(0).
 */
package com.solsatra.android.ThirdPartySDK;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.solsatra.android.ANMP.GloftSFHM.baidu.GameActivity;
import com.solsatra.android.ANMP.GloftSFHM.baidu.ThirdPartyExitAppUtils;

final class RestartAppRunnable implements Runnable
{
    final ThirdPartySDKAdaptor adaptor;

    RestartAppRunnable(final ThirdPartySDKAdaptor adaptor)
    {
        this.adaptor = adaptor;
    }

    @Override
    public final void run()
    {
        GameActivity.pauseView();
        ThirdPartyExitAppUtils.getInstance().setRestarting(true);
        try
        {
            PackageManager pm = adaptor.activity.getPackageManager();
            if(pm != null)
            {
                Intent intent = pm.getLaunchIntentForPackage(adaptor.activity.getPackageName());
                if(intent != null)
                {
                    // Schedule a relaunch shortly after the process exits
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with the same request
                    // code, so only this one is live.
                    PendingIntent pendingIntent = PendingIntent.getActivity(adaptor.activity, 213141, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                    AlarmManager mgr = (AlarmManager) adaptor.activity.getSystemService(Context.ALARM_SERVICE);
                    // The alarm must be set before System.exit, because nothing after exit runs;
                    // RTC alarms do not wake a sleeping device.
                    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 50L, pendingIntent);
                    System.exit(0);
                }
            }
        }
        catch(Exception ex)
        {

        }
    }
}
