/*
 * Stand-in for the game's native engine library ("SandBox"): under Robolectric there is no native
 * library to load, so GameActivity.loadLibrary is answered here and recorded in EngineCalls as the
 * engine being loaded. Everything else of the activity runs as written.
 */
package engine;

import host.ShadowFocusActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.solsatra.android.ANMP.GloftSFHM.baidu.GameActivity", isInAndroidSdk = false)
public class ShadowGameActivity extends ShadowFocusActivity
{
	@Implementation
	public void loadLibrary(String name)
	{
		EngineCalls.record("loadLibrary", name);
	}
}
