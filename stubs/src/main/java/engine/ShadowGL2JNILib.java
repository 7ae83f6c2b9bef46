/*
 * Stand-in for the game's native engine: answers com.solsatra.glf.GL2JNILib's natives under
 * Robolectric and records each call in EngineCalls.
 */
package engine;

import android.view.ViewParent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Each native only records its name and arguments in EngineCalls, in call order.
 * nativeCanRotateScreen returns EngineCalls.canRotateScreen, and processTouchpadAsPointer leaves
 * the parent view out of its record.
 */
@Implements(className = "com.solsatra.glf.GL2JNILib", isInAndroidSdk = false)
public class ShadowGL2JNILib
{
	@Implementation
	protected static void init()
	{
		EngineCalls.record("init");
	}

	@Implementation
	protected static void onPause()
	{
		EngineCalls.record("onPause");
	}

	@Implementation
	protected static void onResume()
	{
		EngineCalls.record("onResume");
	}

	@Implementation
	protected static void onFocused()
	{
		EngineCalls.record("onFocused");
	}

	@Implementation
	protected static void unFocused()
	{
		EngineCalls.record("unFocused");
	}

	@Implementation
	protected static void setResourcePath(String path)
	{
		EngineCalls.record("setResourcePath", path);
	}

	@Implementation
	protected static void OnKeyDown(int keyCode)
	{
		EngineCalls.record("OnKeyDown", keyCode);
	}

	@Implementation
	protected static void OnKeyUp(int keyCode)
	{
		EngineCalls.record("OnKeyUp", keyCode);
	}

	@Implementation
	protected static void GamepadKeyEvent(String deviceName, String inputMethod, int keyCode, boolean down)
	{
		EngineCalls.record("GamepadKeyEvent", deviceName, inputMethod, keyCode, down);
	}

	@Implementation
	protected static void AnalogicStickEvent(String deviceName, String inputMethod, int stick, float x, float y)
	{
		EngineCalls.record("AnalogicStickEvent", deviceName, inputMethod, stick, x, y);
	}

	@Implementation
	protected static void OnIGPClosed()
	{
		EngineCalls.record("OnIGPClosed");
	}

	@Implementation
	protected static boolean nativeCanRotateScreen()
	{
		EngineCalls.record("nativeCanRotateScreen");
		return EngineCalls.canRotateScreen;
	}

	@Implementation
	protected static void processTouchpadAsPointer(int device, ViewParent parent, boolean asPointer)
	{
		EngineCalls.record("processTouchpadAsPointer", device, asPointer);
	}

	@Implementation
	protected static void RemoveDevice(String deviceName)
	{
		EngineCalls.record("RemoveDevice", deviceName);
	}
}
