/*
 * Stand-in for the maker's PackageUtils JNI bridge library: only the member the game calls. Its
 * native side is the engine, answered under Robolectric by engine.ShadowJNIBridge.
 */
package com.solsatra.android.ANMP.GloftSFHM.PackageUtils;

public class JNIBridge
{
	public static native void NativeInit();
}
