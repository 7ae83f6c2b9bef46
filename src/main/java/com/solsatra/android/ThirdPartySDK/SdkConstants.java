/*
 * Holds the log tag shared by this package.
 */
package com.solsatra.android.ThirdPartySDK;

public final class SdkConstants {

    public static final String TAG = "ThirdPartySDK";
}
