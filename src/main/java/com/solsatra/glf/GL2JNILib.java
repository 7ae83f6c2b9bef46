package com.solsatra.glf;

import android.view.ViewParent;

/**
 * The native engine's entry points, served by the "SandBox" library that GameActivity loads.
 */
public class GL2JNILib
{
	public static native void init();

	public static native void onPause();

	public static native void onResume();

	public static native void onFocused();

	public static native void unFocused();

	public static native void setResourcePath(String path);

	public static native void OnKeyDown(int keyCode);

	public static native void OnKeyUp(int keyCode);

	public static native void GamepadKeyEvent(String deviceName, String inputMethod, int keyCode, boolean down);

	public static native void AnalogicStickEvent(String deviceName, String inputMethod, int stick, float x, float y);

	public static native void OnIGPClosed();

	public static native boolean nativeCanRotateScreen();

	public static native void processTouchpadAsPointer(int device, ViewParent parent, boolean asPointer);

	public static native void RemoveDevice(String deviceName);
}
