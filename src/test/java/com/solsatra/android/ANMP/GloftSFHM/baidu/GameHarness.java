/*
 * Plays the part of Android and of a new process around the game under Robolectric. freshProcess
 * must run before each test. Its first call records every non-final static of the classes under
 * com/solsatra. Later calls stop leftover splash threads, write those values back, and clear the
 * engine record, SDK, servers, storage state and data path. launch builds GameActivity from the
 * launcher intent, and serveChildren does the system's work for children started with request
 * codes 700 and 100, logging each one in childrenRun. idle pairs real sleep for background threads
 * with the main looper's virtual clock, and exitStatusOf catches System.exit.
 */
package com.solsatra.android.ANMP.GloftSFHM.baidu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.baidu.gamesdk.BDGameSDK;
import com.solsatra.android.ThirdPartySDK.ThirdPartySDKSplash;

import engine.EngineCalls;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.security.Permission;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import servers.GameServers;

/**
 * Runs the game as the system would for tests and the start launcher: a fresh process state, a
 * phone-like device, the launcher start and the system's part for activities started for a result.
 */
public final class GameHarness
{
	/** Static fields of the app's classes as they were at class initialisation, per sandbox. */
	private static Map<Field, Object> initialStatics = null;

	/**
	 * Replaced on every freshProcess. Tests set answers on it and wait for requests through it.
	 */
	public static GameServers servers;

	/** The activities that serveChildren ran, with their request and result codes. */
	public static final List<String> childrenRun = new ArrayList<String>();

	private GameHarness()
	{
	}

	/**
	 * Turns System.exit into a SecurityException and keeps its status, for tests of code that ends
	 * the process (not instrumented: its checks run inside Robolectric's own calls).
	 */
	@DoNotInstrument
	private static final class NoExit extends SecurityManager
	{
		/**
		 * Volatile because checkExit may run on a background thread, while the test thread reads
		 * the status after the idle.
		 */
		volatile Integer status = null;

		/**
		 * Left empty so that every other permission check passes, and installing this manager
		 * blocks nothing but exit.
		 */
		@Override
		public void checkPermission(Permission perm)
		{
		}

		@Override
		public void checkExit(int status)
		{
			this.status = status;
			// The exception stops the exit and travels up the thread that called System.exit.
			throw new SecurityException("exit " + status);
		}
	}

	/** Runs action, then idles briefly, with System.exit blocked; the status it was called with, null if none. */
	public static Integer exitStatusOf(Runnable action) throws InterruptedException
	{
		// The finally block puts the earlier manager back even if the action throws. idle(10)
		// gives background threads time to reach their exit call.
		NoExit noExit = new NoExit();
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(noExit);
		try
		{
			action.run();
			idle(10);
		}
		finally
		{
			System.setSecurityManager(old);
		}
		return noExit.status;
	}

	/**
	 * A new process: every static of the app's own classes back to its first value, the engine
	 * record, SDK and servers cleared, external storage mounted with 200 MB free, data unpacked
	 * nowhere yet.
	 */
	public static void freshProcess() throws Exception
	{
		// The snapshot is taken only once, at the first call, before any test has changed a
		// static.
		if (initialStatics == null)
		{
			initialStatics = new HashMap<Field, Object>();
			for (Class<?> c : appClasses())
			{
				for (Field f : c.getDeclaredFields())
				{
					int m = f.getModifiers();
					// Final fields cannot be written back. Synthetic fields and Robolectric's
					// __robo fields are not the app's state.
					if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !f.isSynthetic() && !f.getName().startsWith("__robo"))
					{
						f.setAccessible(true);
						initialStatics.put(f, f.get(null));
					}
				}
			}
		}
		stopSplashThreads();
		for (Map.Entry<Field, Object> e : initialStatics.entrySet())
			e.getKey().set(null, e.getValue());
		EngineCalls.reset();
		BDGameSDK.reset();
		childrenRun.clear();
		servers = GameServers.start();
		servers.reset();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// With 200 MB free, a launch has enough space for the unpack.
		setFreeSpaceMb(200);
		DecodePack.dataPath = Environment.getExternalStorageDirectory() + "/Android/data/com.solsatra.android.ANMP.GloftSFHM.baidu/files";
	}

	/**
	 * An earlier test's splash thread would go on and put its views into this test's game: end
	 * each one and let what it posts run while the earlier game's state is still in place.
	 */
	private static void stopSplashThreads() throws Exception
	{
		// The private running flag is set through reflection. Each splash thread is asked to stop
		// and is given up to 10 s to end.
		Field running = ThirdPartySDKSplash.class.getDeclaredField("running");
		running.setAccessible(true);
		for (Thread t : Thread.getAllStackTraces().keySet())
		{
			if (t instanceof ThirdPartySDKSplash)
			{
				running.set(t, false);
				t.join(10000);
			}
		}
		// A pass stops at the first posted task that throws. The loop retries up to 20 times and
		// ends at the first pass that runs to completion.
		for (int i = 0; i < 20; i++)
		{
			try
			{
				shadowOf(Looper.getMainLooper()).idle();
				break;
			}
			catch (RuntimeException e)
			{
				// an earlier game that already ended has no rootLayout left for its splash
			}
		}
	}

	private static List<Class<?>> appClasses() throws Exception
	{
		List<Class<?>> classes = new ArrayList<Class<?>>();
		String self = "com/solsatra/android/ANMP/GloftSFHM/baidu/GameActivity.class";
		// Climbs seven levels from the class file to the classes root: GameActivity.class, baidu,
		// GloftSFHM, ANMP, android, solsatra, com.
		Path root = Paths.get(ClassLoader.getSystemResource(self).toURI()).getParent().getParent().getParent().getParent().getParent().getParent().getParent();
		// Only the app's own tree is walked, so library classes such as the SDK keep their
		// statics.
		try (Stream<Path> files = Files.walk(root.resolve("com/solsatra")))
		{
			for (Object o : files.filter(p -> p.toString().endsWith(".class")).toArray())
			{
				// For example, com/solsatra/glf/GL2JNIActivity.class becomes
				// com.solsatra.glf.GL2JNIActivity. Nested classes keep their '$'.
				String name = root.relativize((Path) o).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
				// Initialising the class now records each static after its initialiser has run.
				// Loading through GameHarness's loader picks the sandbox's copy of each class.
				classes.add(Class.forName(name, true, GameHarness.class.getClassLoader()));
			}
		}
		return classes;
	}

	public static void setFreeSpaceMb(int mb)
	{
		// ShadowStatFs uses 4096-byte blocks, so 256 blocks make one MB: 200 MB is 51200 free
		// blocks out of 1000000.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, mb * 256, mb * 256);
	}

	/** The launcher's intent for the game. */
	public static Intent launcherIntent()
	{
		// The explicit class name makes this the intent a launcher would send, which is what the
		// game receives at a normal start.
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.solsatra.android.ANMP.GloftSFHM.baidu", GameActivity.class.getName());
	}

	/** Starts the game from the launcher and serves what it starts for a result. */
	public static ActivityController<GameActivity> launch() throws Exception
	{
		return launch(GameActivity.class);
	}

	public static ActivityController<GameActivity> launch(Class<? extends GameActivity> cls) throws Exception
	{
		// The double cast lets a subclass's controller be returned under GameActivity's type.
		// setup takes the activity through create, start and resume to visible.
		@SuppressWarnings("unchecked")
		ActivityController<GameActivity> game = (ActivityController<GameActivity>) (ActivityController<?>) Robolectric.buildActivity(cls, launcherIntent()).setup();
		serveChildren(game);
		return game;
	}

	/**
	 * Does the system's part for the activities the game started for a result (DecodePack, the
	 * installer): the game is stopped, the child runs until it finishes, its result goes back,
	 * the game comes back to the front.
	 */
	public static void serveChildren(ActivityController<GameActivity> game) throws Exception
	{
		ShadowActivity shadow = shadowOf(game.get());
		ShadowActivity.IntentForResult next;
		// At most 10: a game whose unpack keeps failing starts it again on each resume.
		for (int served = 0; served < 10 && (next = shadow.getNextStartedActivityForResult()) != null; served++)
		{
			// Other codes, such as the video player's 200, are skipped and left unserved.
			if (next.requestCode != 700 && next.requestCode != 100)
				continue;
			// Takes one entry off the plain started queue as well, so it stays in step with the
			// queue for results.
			shadow.getNextStartedActivity();
			// The game is paused and stopped before the child runs, as the system does when a new
			// activity covers it.
			game.pause().stop();
			Class<? extends Activity> cls = Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity child = Robolectric.buildActivity(cls, next.intent).setup().get();
			// Waits up to 2000 rounds of 10 ms, about 20 s.
			for (int i = 0; i < 2000 && !child.isFinishing(); i++)
				idle(10);
			childrenRun.add(cls.getSimpleName() + " (request " + next.requestCode + ") -> result " + shadowOf(child).getResultCode());
			// The result is delivered after restart and before resume, in the system's order. The
			// focus change that follows runs the orientation code as a return to the front would.
			game.restart();
			shadow.receiveResult(next.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
			game.resume().topActivityResumed(true);
			game.get().onWindowFocusChanged(true);
		}
	}

	/** Lets background threads run for realMs and the main looper's clock move on as far. */
	public static void idle(long realMs) throws InterruptedException
	{
		// The sleep gives background threads real time. idleFor then runs every main-looper task
		// due within the same span, for example 100 ms of each for idle(100).
		Thread.sleep(realMs);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(realMs));
	}
}
