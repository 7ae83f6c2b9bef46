/*
 * Checks the game activity's start path: the external-storage check, the DecodePack unpack and the
 * state in dataPath that decides whether it runs, the low-space dialog, the engine's lifecycle
 * calls, the splash and login images, and exit. Each test begins from the harness's fresh state
 * and then checks static fields that the game sets on other classes. start builds the launcher
 * activity without the harness, writeData prepares dataPath, splash reads the top child of
 * rootLayout, and waitFor idles in small steps until a condition holds.
 */
package com.solsatra.android.ANMP.GloftSFHM.baidu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.baidu.gamesdk.BDGameSDK;
import com.solsatra.android.ANMP.GloftSFHM.GLUtils.Device;
import com.solsatra.android.ANMP.GloftSFHM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftSFHM.GLUtils.Tracking;
import com.solsatra.android.ANMP.GloftSFHM.PackageUtils.Dispatchers.EventDispatcher;
import com.solsatra.android.ANMP.GloftSFHM.PopUpsBridgeClass;
import com.solsatra.android.ANMP.GloftSFHM.PushNotification.SimplifiedAndroidUtils;
import com.solsatra.android.ANMP.GloftSFHM.SendInfo;
import com.solsatra.android.ANMP.GloftSFHM.iab.InAppBilling;
import com.solsatra.android.ThirdPartySDK.ThirdPartySDKImpl;
import com.solsatra.gameoptions.GameOptions;
import com.solsatra.glf.GL2JNIActivity;
import com.solsatra.glotv3.PortingJNIv3;

import engine.EngineCalls;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSensor;

/** The game's start path: storage check, unpack, low space, engine lifecycle, splash, exit. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest
{
	private Context app;

	@Before
	public void setUp() throws Exception
	{
		GameHarness.freshProcess();
		app = RuntimeEnvironment.getApplication();
	}

	// 1
	@Test
	public void withoutMountedStorageOnlyTheErrorDialogShowsAndItsButtonEndsTheApp() throws Exception
	{
		// With unmounted storage the error dialog is the only step taken: no game options, no
		// Baidu SDK setting, no keep-screen-on flag, no tracking and no child activity.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		GameActivity game = start().get();

		AlertDialog dialog = assertDialog(R.string.res_decode_not_mount_sdcard);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertNull(GameOptions.activity);
		assertNull(BDGameSDK.setting);
		assertEquals(0, game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		assertFalse(Tracking.initialized);
		assertNull(shadowOf(game).getNextStartedActivityForResult());

		// The click finishes the activity and kills the process once the main looper has run the
		// posted work.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	// 2: the unpack copies the listed files as they are, records the list and reports success
	@Test
	public void unpackCopiesTheListedFilesAndRecordsThem() throws Exception
	{
		GameHarness.launch();

		// DecodePack ran for request 700 and returned result 1.
		assertEquals("[DecodePack (request 700) -> result 1]", GameHarness.childrenRun.toString());
		// Unpacked files must match their assets byte for byte.
		assertArrayEquals(asset("game.dat"), Files.readAllBytes(new File(DecodePack.dataPath, "game.dat").toPath()));
		assertArrayEquals(asset("FileList.txt"), Files.readAllBytes(new File(DecodePack.dataPath, "FileList.txt").toPath()));
		assertEquals("success", app.getSharedPreferences(DecodePack.prefsName, Context.MODE_PRIVATE).getString("DecodePackResult", null));
	}

	// 2: what is in dataPath decides whether DecodePack runs
	@Test
	public void unpackRunsUnlessDataPathHoldsTheSameListAndItsFiles() throws Exception
	{
		String list = new String(asset("FileList.txt"), "UTF-8");
		List<String> started = new ArrayList<String>();
		writeData(null, true);								// no record of an unpack
		started.add(startedForResult());
		writeData(list, false);								// a listed file is missing
		started.add(startedForResult());
		writeData(list.replace("game.dat", "game.dat2"), true);	// another version's list
		started.add(startedForResult());
		// Each of the three states above starts DecodePack for request 700.
		assertEquals(Arrays.asList("DecodePack 700", "DecodePack 700", "DecodePack 700"), started);

		// Only a matching list together with its files skips the unpack and lets the game run.
		writeData(list, true);
		GameHarness.launch();
		assertEquals("[]", GameHarness.childrenRun.toString());
		assertTrue(GL2JNIActivity.gameRunning);
	}

	// 2: a copy that fails ends the game
	@Test
	public void unpackThatCannotCopyEndsTheGame() throws Exception
	{
		// blocker is a regular file, so the path blocker/files cannot become a directory and the
		// copy fails.
		File blocker = new File(Environment.getExternalStorageDirectory(), "blocker");
		blocker.getParentFile().mkdirs();
		assertTrue(blocker.createNewFile());
		DecodePack.dataPath = blocker + "/files";
		ActivityController<GameActivity> game = start();

		ShadowActivity.IntentForResult next = shadowOf(game.get()).getNextStartedActivityForResult();
		assertEquals(700, next.requestCode);
		// The game is paused and stopped while DecodePack runs in front of it, as on a device.
		game.pause().stop();
		DecodePack unpack = Robolectric.buildActivity(DecodePack.class, next.intent).setup().get();
		waitFor(unpack::isFinishing, 10000);
		// Any result code other than the 1 of a successful unpack.
		assertNotEquals(1, shadowOf(unpack).getResultCode());
		game.restart();
		// Delivering the failed result kills the process; after idling, the game is finishing, no
		// longer running, and no unpack result is recorded.
		shadowOf(game.get()).receiveResult(next.intent, shadowOf(unpack).getResultCode(), null);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.get().isFinishing());
		assertFalse(GL2JNIActivity.gameRunning);
		assertNull(app.getSharedPreferences(DecodePack.prefsName, Context.MODE_PRIVATE).getString("DecodePackResult", null));
	}

	// 3
	@Test
	public void lowSpaceShowsTheDialogAndDoesNotUnpack() throws Exception
	{
		// With 130 MB free the failure dialog shows, DecodePack is never started and the game does
		// not run.
		GameHarness.setFreeSpaceMb(130);
		GameHarness.launch();

		assertDialog(R.string.res_decode_failed_text);
		assertEquals("[]", GameHarness.childrenRun.toString());
		assertFalse(GL2JNIActivity.gameRunning);
	}

	// 4
	@Test
	public void engineFollowsTheLifecycleAndASecondLauncherCopyFinishes() throws Exception
	{
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer is added so that the game has a sensor to listen to; pause and resume
		// must remove and restore that one listener.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ActivityController<GameActivity> controller = GameHarness.launch();
		GameActivity game = controller.get();

		assertSame(game, EventDispatcher.activity);
		assertSame(GL2JNIActivity.rootLayout, EventDispatcher.parentView);
		assertSame(game, PopUpsBridgeClass.activity);
		assertSame(GL2JNIActivity.rootLayout, PopUpsBridgeClass.parentView);
		assertEquals("[NativeInit()]", EngineCalls.named("NativeInit").toString());
		assertEquals("[]", EngineCalls.named("onResume").toString());	// no pause before the engine ran
		assertEquals(1, shadowOf(sensors).getListeners().size());
		assertTrue(Device.initialized && SUtils.initialized);
		for (Object o : new Object[] { SendInfo.context, InAppBilling.activity, SimplifiedAndroidUtils.activity, PortingJNIv3.activity })
			assertSame(game, o);

		// Read by reflection because it is private and static; it must be the same object after
		// pause and resume.
		Field dataSharing = GameActivity.class.getDeclaredField("dataSharing");
		dataSharing.setAccessible(true);
		Object firstDataSharing = dataSharing.get(null);
		assertNotNull(firstDataSharing);

		// Cleared so that lifecycleCalls sees only the calls made from here on.
		EngineCalls.reset();
		controller.pause();
		assertTrue(EventDispatcher.paused);
		assertEquals(0, shadowOf(sensors).getListeners().size());
		controller.resume();
		assertFalse(EventDispatcher.paused);
		assertEquals(1, shadowOf(sensors).getListeners().size());
		game.onWindowFocusChanged(false);
		game.onWindowFocusChanged(true);
		// Pause sends onPause; resume sends onFocused and onResume; losing and regaining focus
		// sends unFocused and then onFocused.
		assertEquals("[onPause, onFocused, onResume, unFocused, onFocused]", lifecycleCalls().toString());
		assertSame(firstDataSharing, dataSharing.get(null));

		// Cleared so that any second initialisation by the extra copy would show.
		Device.initialized = false;
		SUtils.initialized = false;
		ActivityController<GameActivity> extra = Robolectric.buildActivity(GameActivity.class, GameHarness.launcherIntent()).create();
		// A copy that is not task root finishes without initialising again, and the shared statics
		// still point at the first game.
		shadowOf(extra.get()).setIsTaskRoot(false);
		extra.start().resume();
		assertTrue(extra.get().isFinishing());
		assertFalse(game.isFinishing());
		assertFalse(Device.initialized || SUtils.initialized);
		for (Object o : new Object[] { SendInfo.context, InAppBilling.activity, SimplifiedAndroidUtils.activity, PortingJNIv3.activity })
			assertSame(game, o);
		assertEquals("[]", EngineCalls.named("loadLibrary").toString());
		assertEquals("[]", EngineCalls.named("init").toString());
	}

	// 5
	@Test
	public void splashShowsTheLogoOverTheGameForItsTimeThenLogsInOnce() throws Exception
	{
		ActivityController<GameActivity> game = GameHarness.launch();
		// Kept so it can be checked that the splash sits above the GL view rather than replacing
		// it.
		final View gl = GL2JNIActivity.glView;

		// Waits up to 10 s for an ImageView with a drawable on top of rootLayout.
		waitFor(() -> splash() != null && splash().getDrawable() != null, 10000);
		long shownAt = SystemClock.uptimeMillis();
		ImageView image = splash();
		assertSame(gl, GL2JNIActivity.rootLayout.getChildAt(0));
		Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
		assertTrue(shown.sameAs(BitmapFactory.decodeStream(app.getAssets().open("splash_solsatra.png"))));
		// No user name yet, so the login has not run while the splash shows.
		assertEquals("", ThirdPartySDKImpl.getUserName());

		// Times are measured from when the test first saw the splash: it is still there after 3.5
		// s and is removed no sooner than 3.8 s.
		waitFor(() -> SystemClock.uptimeMillis() - shownAt >= 3500, 5000);
		assertSame(image, splash());
		waitFor(() -> image.getParent() == null, 10000);
		assertTrue(SystemClock.uptimeMillis() - shownAt >= 3800);
		assertNotEquals("", ThirdPartySDKImpl.getUserName());	// the adaptor's login ran
		// After the splash goes, the login background image becomes the top child.
		Bitmap loginBackground = ((BitmapDrawable) splash().getDrawable()).getBitmap();
		assertTrue(loginBackground.sameAs(BitmapFactory.decodeStream(app.getAssets().open("saint_login_bg.png"))));
		// Hiding the login background leaves the GL view alone in rootLayout.
		ThirdPartySDKImpl.onHideLoginBG();
		assertEquals(1, GL2JNIActivity.rootLayout.getChildCount());

		// Pausing, resuming and idling 500 ms must not bring the splash or the login image back.
		game.pause().resume();
		GameHarness.idle(500);
		assertEquals(1, GL2JNIActivity.rootLayout.getChildCount());
	}

	// 6
	@Test
	public void exitPausesTheEngineOnceEndsTheProcessAndDestroyLeavesTheSdk() throws Exception
	{
		ActivityController<GameActivity> game = GameHarness.launch();
		assertNotEquals(null, ThirdPartyExitAppUtils.getInstance().getOutputLogFolder());
		EngineCalls.reset();

		// Exit kills the process and stops the game at once; the activity is finishing only after
		// the looper runs.
		GL2JNIActivity.sExitGame();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertFalse(GL2JNIActivity.gameRunning);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.get().isFinishing());
		game.pause().stop().destroy();

		// Exit and the later pause together give a single onPause; destroy clears the instance and
		// the log folder and destroys the Baidu SDK once.
		assertEquals("[onPause]", lifecycleCalls().toString());
		assertNull(GL2JNIActivity.instance);
		assertNull(ThirdPartyExitAppUtils.getInstance().getOutputLogFolder());
		assertEquals(1, BDGameSDK.destroyCount);
	}

	private static ActivityController<GameActivity> start()
	{
		// Builds the launcher activity and runs it through create, start, resume and visible,
		// without the harness's handling of child activities.
		return Robolectric.buildActivity(GameActivity.class, GameHarness.launcherIntent()).setup();
	}

	/** Starts a game and names the activity it started for a result, with the request code. */
	private static String startedForResult()
	{
		ShadowActivity.IntentForResult next = shadowOf(start().get()).getNextStartedActivityForResult();
		// The regex keeps what follows the last dot, so a component ending in DecodePack with
		// request 700 gives "DecodePack 700"; "none" when nothing was started.
		return next == null ? "none" : next.intent.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + next.requestCode;
	}

	private AlertDialog assertDialog(int message)
	{
		// Casts the latest dialog, so this fails at once if that dialog is not an AlertDialog.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(app.getString(R.string.airpush_error_title_string), shadowOf(dialog).getTitle().toString());
		assertEquals(app.getString(message), shadowOf(dialog).getMessage().toString());
		assertEquals(app.getString(R.string.button_cancel_string), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		return dialog;
	}

	/** dataPath with the given unpack record (none when null) and, if asked, the asset game.dat. */
	private void writeData(String list, boolean gameDat) throws Exception
	{
		// Only FileList.txt and game.dat are removed and rewritten; any other files in dataPath
		// stay.
		File dir = new File(DecodePack.dataPath);
		dir.mkdirs();
		new File(dir, "FileList.txt").delete();
		new File(dir, "game.dat").delete();
		if (list != null)
			Files.write(new File(dir, "FileList.txt").toPath(), list.getBytes("UTF-8"));
		if (gameDat)
			Files.write(new File(dir, "game.dat").toPath(), asset("game.dat"));
	}

	private byte[] asset(String name) throws Exception
	{
		try (InputStream in = app.getAssets().open(name))
		{
			return in.readAllBytes();
		}
	}

	private static ImageView splash()
	{
		// With an empty rootLayout, getChildAt(-1) returns null and so does this method.
		int n = GL2JNIActivity.rootLayout.getChildCount();
		View top = GL2JNIActivity.rootLayout.getChildAt(n - 1);
		return top instanceof ImageView ? (ImageView) top : null;
	}

	private static List<String> lifecycleCalls()
	{
		List<String> found = new ArrayList<String>();
		for (String call : EngineCalls.all())
			if (call.matches("(onPause|onResume|onFocused|unFocused)\\(\\)"))
				found.add(call.replace("()", ""));
		return found;
	}

	/** Idles in short steps until the condition holds, at most maxMs. */
	private static void waitFor(BooleanSupplier condition, long maxMs) throws Exception
	{
		// waited counts 50 ms idle steps rather than wall time, so maxMs 10000 allows at most 200
		// steps before the assertion fails.
		for (long waited = 0; !condition.getAsBoolean(); waited += 50)
		{
			assertTrue("condition not met within " + maxMs + " ms", waited < maxMs);
			GameHarness.idle(50);
		}
	}
}
