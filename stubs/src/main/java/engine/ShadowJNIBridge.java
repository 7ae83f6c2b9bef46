/*
 * Stand-in for the game's native engine: answers the PackageUtils JNIBridge native under
 * Robolectric and records the call in EngineCalls.
 */
package engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.solsatra.android.ANMP.GloftSFHM.PackageUtils.JNIBridge", isInAndroidSdk = false)
public class ShadowJNIBridge
{
	@Implementation
	protected static void NativeInit()
	{
		EngineCalls.record("NativeInit");
	}
}
