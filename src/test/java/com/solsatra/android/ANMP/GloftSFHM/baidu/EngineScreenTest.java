/*
 * Calls the game's static engine entry points on GL2JNIActivity and GameActivity against a
 * GameActivity launched under Robolectric, then checks what Android records: the wake lock, the
 * requested orientation, the activities started and the background tracking request. Each test
 * starts from GameHarness.freshProcess and launches through GameHarness.launch, which has already
 * served the unpack child, so the game is resumed and focused when the checks begin. The static
 * calls act on the current game, so the launch must come before them.
 */
package com.solsatra.android.ANMP.GloftSFHM.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.Surface;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.solsatra.android.ANMP.GloftSFHM.GLUtils.Device;
import com.solsatra.android.ANMP.GloftSFHM.SplashScreenActivity;
import com.solsatra.glf.GL2JNIActivity;

import engine.EngineCalls;

import java.time.Duration;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowVideoView;

import servers.GameServers;

/** The engine's screen, welcome screen, video, browser and tracking calls. */
@RunWith(RobolectricTestRunner.class)
public class EngineScreenTest
{
	@Before
	public void setUp() throws Exception
	{
		// The engine entry points are static, so without this reset a game, lock or server answer
		// left by an earlier test would still be the one they act on.
		GameHarness.freshProcess();
	}

	/**
	 * Writes the system auto-rotate setting, 1 for on and 0 for off. The game only reacts when its
	 * window gains focus or the device turns, so each call here is followed by
	 * onWindowFocusChanged or a sensor event.
	 */
	private static void autoRotate(Activity a, int on)
	{
		Settings.System.putInt(a.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, on);
	}

	// 4
	@Test
	@Config(qualifiers = "w640dp-h360dp-mdpi")
	public void wakeLockAndOrientationFollowTheEngineAndTheSystem() throws Exception
	{
		// Under the qualifiers, one dp is one pixel at mdpi, so the window measures 640 by 360
		// pixels and the scale is exactly 1.
		ActivityController<GameActivity> controller = GameHarness.launch();
		GameActivity game = controller.get();
		assertEquals(640, game.getWindowWidth());	// the window size is the display's
		assertEquals(360, game.getWindowHeight());
		assertEquals(1f, game.getScaleFactor(), 0f);	// mdpi

		GL2JNIActivity.sKeepScreenOn(true);
		// A second request to keep the screen on must not take the lock again: getTimesHeld stays
		// at 1.
		GL2JNIActivity.sKeepScreenOn(true);
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		assertEquals(1, shadowOf(lock).getTimesHeld());
		GL2JNIActivity.sKeepScreenOn(false);
		assertFalse(lock.isHeld());
		// Releasing an already released lock leaves it released without an error.
		GL2JNIActivity.sKeepScreenOn(false);
		assertFalse(lock.isHeld());
		// kept on: let go while the game is paused, held again when it resumes
		GL2JNIActivity.sKeepScreenOn(true);
		// Pausing lets the lock go while the keep-on request stands, and resuming takes the lock
		// again. The request, not the lock, carries the state across the pause.
		controller.pause();
		assertFalse(lock.isHeld());
		controller.resume();
		assertTrue(lock.isHeld());

		// SetOrientation hands its value straight to the activity. sSetOrientationState chooses
		// sensor landscape for true and fixed landscape for false.
		GL2JNIActivity.SetOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, game.getRequestedOrientation());
		GL2JNIActivity.sSetOrientationState(true);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, game.getRequestedOrientation());
		GL2JNIActivity.sSetOrientationState(false);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());

		// The window's focus applies the system's auto-rotate setting and the engine's answer.
		autoRotate(game, 1);
		// With auto-rotate on and the engine's default answer, focus gives sensor landscape. With
		// auto-rotate off it gives fixed landscape.
		game.onWindowFocusChanged(true);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, game.getRequestedOrientation());
		autoRotate(game, 0);
		game.onWindowFocusChanged(true);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());
		autoRotate(game, 1);
		// When the engine refuses rotation, focus locks the game to the display's current
		// rotation: 270 gives reverse landscape, and 90 gives plain landscape.
		EngineCalls.canRotateScreen = false;
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_270);
		game.onWindowFocusChanged(true);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, game.getRequestedOrientation());
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
		game.onWindowFocusChanged(true);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());
	}

	// 4
	@Test
	public void deviceTurnsReapplyTheOrientation() throws Exception
	{
		// The accelerometer is added before the launch so that the game finds it and registers a
		// listener on it.
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		GameActivity game = GameHarness.launch().get();
		autoRotate(game, 1);
		EngineCalls.canRotateScreen = false;
		game.onWindowFocusChanged(true);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());

		// Turned over: the display now shows rotation 180, the accelerometer reports the turn.
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_180);
		// This reading reaches the game without any new focus change. The game then reads the
		// display's rotation again, and 180 maps to reverse landscape.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 9.8f, 0f, 0f }).build());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, game.getRequestedOrientation());
	}

	// 5
	@Test
	public void welcomeScreenShowsForItsTimeThenCloses() throws Exception
	{
		GameActivity game = GameHarness.launch().get();
		ShadowActivity shadow = shadowOf(game);
		// Drops the starts made during launch, so the next started intent is the one from the
		// welcome call.
		shadow.clearNextStartedActivities();

		GL2JNIActivity.sWelcomeScreenLaunch(1500);
		Intent started = shadow.getNextStartedActivity();
		assertEquals(SplashScreenActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(1500, started.getIntExtra("duration", -1));
		Activity welcome = Robolectric.buildActivity(SplashScreenActivity.class, started).setup().get();
		// Moving the main looper's clock forward by exactly the requested 1500 ms is enough for
		// the splash to finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertTrue(welcome.isFinishing());

		// A negative duration reaches the splash as 0.
		GL2JNIActivity.sWelcomeScreenLaunch(-300);
		assertEquals(0, shadow.getNextStartedActivity().getIntExtra("duration", -1));
	}

	// 6
	@Test
	public void videoPlayerPlaysTheFileAndClosesAtItsEnd() throws Exception
	{
		GameActivity game = GameHarness.launch().get();
		// The player is started for a result with request code 200, and the file name is resolved
		// under DecodePack.dataPath.
		assertTrue(GL2JNIActivity.sLaunchVideoPlayer("intro.mp4"));
		assertTrue(MyVideoView.launched);
		ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(200, started.requestCode);
		assertEquals(MyVideoView.class.getName(), started.intent.getComponent().getClassName());
		String file = DecodePack.dataPath + "/intro.mp4";
		assertEquals(file, started.intent.getStringExtra("video_name"));

		MyVideoView player = Robolectric.buildActivity(MyVideoView.class, started.intent).setup().get();
		// The player's VideoView is the first child of the content view.
		VideoView video = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
		ShadowVideoView shadowVideo = shadowOf(video);
		assertEquals(file, shadowVideo.getVideoPath());
		assertEquals(ShadowVideoView.START, shadowVideo.getCurrentVideoState());
		assertFalse(player.isFinishing());
		// Firing the completion listener by hand stands for the end of playback. The START state
		// above shows that playback was requested as soon as the player was set up.
		shadowVideo.getOnCompletionListener().onCompletion(null);
		assertTrue(player.isFinishing());
	}

	// 7
	@Test
	public void browserOpensItsUrlAndMiniScreenGoesHome() throws Exception
	{
		GameActivity game = GameHarness.launch().get();
		ShadowActivity shadow = shadowOf(game);
		shadow.clearNextStartedActivities();

		// A null URL, an empty URL and openBrowser(null) start nothing. One null check covers all
		// three because the queue was cleared first.
		GL2JNIActivity.sBrowserLaunch(null);
		GL2JNIActivity.sBrowserLaunch("");
		game.openBrowser(null);
		assertNull(shadow.getNextStartedActivity());

		// The URL is passed to ACTION_VIEW unchanged, with its query kept.
		GameActivity.sBrowserLaunch("http://www.example.com/page?a=1");
		Intent view = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("http://www.example.com/page?a=1"), view.getData());

		// MiniScreen starts the home screen and leaves the game running.
		GameActivity.MiniScreen();
		Intent home = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertFalse(game.isFinishing());
	}

	// 8
	@Test
	public void trackingHitSendsTheFilledUrlInTheBackground() throws Exception
	{
		// The manufacturer and model are set before the launch. In the query they appear joined by
		// an underscore, with spaces encoded as '+'.
		ShadowBuild.setManufacturer("Acme");
		ShadowBuild.setModel("Phone X 2");
		GameActivity game = GameHarness.launch().get();
		// The Android ID is set after the launch but before the hit, and it fills both udid and
		// androidid.
		Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		// The server holds its answer for 5 s, so a call that returns sooner shows the hit runs
		// off the calling thread.
		GameHarness.servers.answerAfter(5000, "/redir/", 200, "ok");

		GameActivity.trackAndroidHits(3, 7);
		long start = System.nanoTime();
		GameActivity.trackAndroidHits(16, 7);
		assertTrue((System.nanoTime() - start) / 1000000L < 5000);	// it does not wait for the answer
		GameServers.Request hit = GameHarness.servers.await("/redir/", 5000);
		assertNotNull(hit);
		assertEquals("GET ads.example/redir/", hit.method + " " + hit.host + hit.path);
		assertEquals("from=SFHM&country=" + Locale.getDefault().getCountry() + "&lg=CN&udid=a1b2c3&hdidfv=" + Device.getHDIDFV()
				+ "&androidid=a1b2c3&d=Acme_Phone+X+2&f=" + Build.VERSION.RELEASE + "&game_ver=1.0.1g&is_pau=1&igp_rev=7161"
				+ "&width=800&height=600&os=android&dl=1&id=4168&ingamebrowser=1&decrypted=1", hit.query);
		// Two calls and a short idle leave exactly one /redir/ request, so only one of the two
		// calls sent a hit.
		GameHarness.idle(100);
		assertEquals(1, GameHarness.servers.requests().stream().filter(r -> r.path.startsWith("/redir/")).count());
	}
}
