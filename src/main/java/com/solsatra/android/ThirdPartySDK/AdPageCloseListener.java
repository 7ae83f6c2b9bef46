/*
 * Shows a long toast, built from a string resource and the activity's application context,
 * whenever the Baidu ad page reports that it was closed.
 */
package com.solsatra.android.ThirdPartySDK;

import android.widget.Toast;

import com.baidu.gamesdk.ActivityAdPage;

final class AdPageCloseListener implements ActivityAdPage.Listener {
    final BaseActivity activity;
    
    AdPageCloseListener(final BaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClose() {
        Toast.makeText(this.activity.getApplicationContext(), 2131230758, Toast.LENGTH_LONG).show();
    }
}
