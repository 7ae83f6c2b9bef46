/*
 * Launches the game through whichever activity the manifest resolves for MAIN/LAUNCHER in the
 * app's package, after queueing an answer for the config request. It lets the game idle for a
 * chosen number of seconds and then prints, rather than asserts, a report: the activities run for
 * a result, the visible view tree, any showing dialog, the toasts, further started activities,
 * server requests, and the engine calls with repeats folded together.
 */
package com.solsatra.android.ANMP.GloftSFHM.baidu;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import engine.EngineCalls;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the game as a user would (the MAIN/LAUNCHER activity of the manifest) on a phone with
 * external storage and a network, lets it run a few seconds and prints what is on screen and what
 * the engine received. Not matched by surefire's default includes:
 *   mvn -q test -Dtest=StartGame [-Dstart.seconds=6]
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame
{
	@Test
	public void start() throws Exception
	{
		GameHarness.freshProcess();
		// Queued before launch, so that the config request the game sends during start-up gets
		// this answer.
		GameHarness.servers.answer("/config/", 200, "{\"ecomm_api_root\":\"https://iap-chn.vendor.example\"}");
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
		// The first match is taken; asSubclass throws ClassCastException if that activity is not a
		// GameActivity.
		String name = found.get(0).activityInfo.name;
		System.out.println("== launching " + pkg + "/" + name);
		ActivityController<GameActivity> game = GameHarness.launch(Class.forName(name).asSubclass(GameActivity.class));
		for (String child : GameHarness.childrenRun)
			System.out.println("== ran for a result: " + child);

		// Defaults to 3 seconds; each second is five idles of 200 ms, so -Dstart.seconds=6 gives
		// 30 steps.
		int seconds = Integer.getInteger("start.seconds", 3);
		for (int i = 0; i < seconds * 5; i++)
			GameHarness.idle(200);

		GameActivity activity = game.get();
		System.out.println("== after " + seconds + " s: " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : " (running)"));
		dump(activity.getWindow().getDecorView(), "  ");
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing())
		{
			System.out.println("== dialog" + (dialog instanceof AlertDialog ? " \"" + shadowOf((AlertDialog) dialog).getTitle() + "\"" : ""));
			dump(dialog.getWindow().getDecorView(), "  ");
		}
		System.out.println("== toasts shown: " + ShadowToast.shownToastCount() + (ShadowToast.shownToastCount() > 0 ? ", latest: " + ShadowToast.getTextOfLatestToast() : ""));
		Intent next;
		// Drains the queue until it is empty, printing each intent.
		while ((next = shadowOf(activity).getNextStartedActivity()) != null)
			System.out.println("== other activity started: " + next);
		System.out.println("== server requests: " + GameHarness.servers.requests());
		System.out.println("== engine calls received:");
		List<String> calls = EngineCalls.all();
		// Folds runs of equal neighbouring calls: n counts the copies and i jumps past them, so
		// [a, a, b] prints "a x2" and then "b".
		for (int i = 0, n; i < calls.size(); i += n)
		{
			for (n = 1; i + n < calls.size() && calls.get(i + n).equals(calls.get(i)); n++)
				;
			System.out.println("  " + calls.get(i) + (n > 1 ? " x" + n : ""));
		}
	}

	private static void dump(View v, String indent)
	{
		// Hidden or gone views are skipped together with everything under them.
		if (v.getVisibility() != View.VISIBLE)
			return;
		String id = "";
		if (v.getId() != View.NO_ID)
		{
			// Falls back to the numeric id when the id has no resource entry name.
			try
			{
				id = " #" + v.getResources().getResourceEntryName(v.getId());
			}
			catch (Exception e)
			{
				id = " #" + v.getId();
			}
		}
		String text = v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "";
		String image = v instanceof ImageView && ((ImageView) v).getDrawable() != null ? " showing an image " + ((ImageView) v).getDrawable().getIntrinsicWidth() + "x" + ((ImageView) v).getDrawable().getIntrinsicHeight() : "";
		boolean root = v == GameActivity.rootLayout;
		// A container with no id and no text is printed only when it is rootLayout; its children
		// are still walked one level deeper.
		if (root || !id.isEmpty() || !text.isEmpty() || !(v instanceof ViewGroup))
			System.out.println(indent + v.getClass().getSimpleName() + (root ? " (rootLayout)" : "") + id + text + image);
		if (v instanceof ViewGroup)
		{
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++)
				dump(g.getChildAt(i), indent + "  ");
		}
	}
}
