/*
 * Drives the store layer's exit and restart paths under Robolectric, each time from a fresh
 * process with a launched GameActivity. It then checks the effects that remain visible afterwards:
 * the dialog state, BDGameSDK.destroyCount, whether the activity is finishing, whether a kill of
 * this process was recorded, and the alarm that relaunches the game. askToExit is shared by the
 * first test. It asserts the dialog's message and button texts against the app's string resources
 * before it returns the dialog.
 */
package com.solsatra.android.ThirdPartySDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;

import com.baidu.gamesdk.BDGameSDK;
import com.solsatra.android.ANMP.GloftSFHM.baidu.GameActivity;
import com.solsatra.android.ANMP.GloftSFHM.baidu.GameHarness;
import com.solsatra.android.ANMP.GloftSFHM.baidu.ThirdPartyExitAppUtils;
import com.solsatra.glf.GL2JNIActivity;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystem;

/** Exit and restart flows of the store layer, started as the engine starts them (the back key on the game's dialogs: DialogBackKeyTest). */
@RunWith(RobolectricTestRunner.class)
public class ExitRestartTest
{
	@Before
	public void setUp() throws Exception
	{
		// The exact counts asserted below, such as destroyCount equal to 1, assume that each test
		// begins from GameHarness.freshProcess rather than carrying state over from an earlier
		// test.
		GameHarness.freshProcess();
	}

	private static boolean killed()
	{
		// Robolectric does not end the JVM on a kill; ShadowProcess only records the pid, so this
		// reports whether the code tried to kill its own process.
		return ShadowProcess.wasKilled(Process.myPid());
	}

	private static AlertDialog askToExit(GameActivity game) throws Exception
	{
		ThirdPartySDKImpl.askToExitGame();
		// The dialog is read only after GameHarness.idle lets queued work run, and the assertions
		// need it to be showing.
		GameHarness.idle(10);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The message and both button labels are compared with the app's string resources, so a
		// changed text fails here.
		assertEquals(game.getString(2131232511), shadowOf(dialog).getMessage().toString());
		assertEquals(game.getString(2131232512), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals(game.getString(2131232513), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		return dialog;
	}

	// 1
	@Test
	public void askToExitConfirmNoKeepsPlayingYesDestroysSdkAndEndsApp() throws Exception
	{
		GameActivity game = GameHarness.launch().get();

		AlertDialog dialog = askToExit(game);
		// The negative answer only closes the dialog: destroyCount stays 0, the activity keeps
		// running, there is no kill, and GL2JNIActivity.gameRunning is still true.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		GameHarness.idle(10);
		assertFalse(dialog.isShowing());
		assertEquals(0, BDGameSDK.destroyCount);
		assertFalse(game.isFinishing());
		assertFalse(killed());
		assertTrue(GL2JNIActivity.gameRunning);

		// A second dialog is needed because the first is dismissed. Its positive button runs the
		// full exit: the SDK is destroyed once, the activity is finishing and the kill is
		// recorded.
		askToExit(game).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameHarness.idle(10);
		assertEquals(1, BDGameSDK.destroyCount);
		assertTrue(game.isFinishing());
		assertTrue(killed());
	}

	// 2 (the removal from the held list in onDestroy: StartPathTest's exit test)
	@Test
	public void exitAppDeInitsSdkFinishesHeldActivitiesAndEndsProcess() throws Exception
	{
		GameActivity game = GameHarness.launch().get();
		// A non-null log folder is checked first, so the exit is taken from a fully started store
		// layer.
		assertNotNull(ThirdPartySDKImpl.getOutputLogFolder());

		// exitApp acts synchronously, since the three effects are checked with no idle in between.
		ThirdPartySDKImpl.exitApp();
		assertEquals(1, BDGameSDK.destroyCount);
		assertTrue(game.isFinishing());
		assertTrue(killed());
	}

	// 4
	@Test
	public void restartPausesViewSchedulesLauncherAndEndsProcess() throws Exception
	{
		GameActivity game = GameHarness.launch().get();
		assertTrue(GL2JNIActivity.glView.isRunning());
		long now = ShadowSystem.currentTimeMillis();
		// restartGame ends the process with status 0, as seen through GameHarness.exitStatusOf.
		// The checks below read the state it left before that exit.
		assertEquals(Integer.valueOf(0), GameHarness.exitStatusOf(ThirdPartySDKImpl::restartGame));

		assertFalse(GL2JNIActivity.glView.isRunning());
		// restarting is private, so reflection reads it from the singleton; restartGame must leave
		// it true.
		Field restarting = ThirdPartyExitAppUtils.class.getDeclaredField("restarting");
		restarting.setAccessible(true);
		assertTrue(restarting.getBoolean(ThirdPartyExitAppUtils.getInstance()));
		ShadowAlarmManager alarms = shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertNotNull(alarm);
		assertEquals(AlarmManager.RTC, alarm.type);
		// The relaunch must be an RTC alarm due between 50 and 1000 ms after the time read before
		// the restart. For example, with now = 10000, any trigger from 10050 to 11000 passes,
		// which allows a small scheduling delay without pinning an exact value.
		assertTrue(alarm.triggerAtTime >= now + 50 && alarm.triggerAtTime <= now + 1000);
		// The pending intent must open GameActivity with the launcher category, as a start from
		// the home screen would.
		Intent launch = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(GameActivity.class.getName(), launch.getComponent().getClassName());
		assertTrue(launch.hasCategory(Intent.CATEGORY_LAUNCHER));
	}
}
