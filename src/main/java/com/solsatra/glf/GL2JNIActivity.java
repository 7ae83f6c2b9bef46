/*
 * Hosts a native GL engine in an Activity. On start or resume it loads the native library, creates
 * a wake lock and initialises GL2JNILib once. It then forwards lifecycle, focus, key and joystick
 * input to the native side. Static fields (instance, glView, gameRunning) let the static
 * s-prefixed methods reach the live activity, so those methods need initEngine to have run first.
 * The paused flag pairs each native onPause with one native onResume. The wake lock follows
 * screenOnRequested while the activity is in the foreground and is released on every pause.
 */
package com.solsatra.glf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.InputDevice;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.solsatra.android.ANMP.GloftSFHM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftSFHM.SplashScreenActivity;
import com.solsatra.android.ANMP.GloftSFHM.baidu.MyVideoView;
import com.solsatra.android.ThirdPartySDK.BaseActivity;

import java.util.Vector;

public class GL2JNIActivity extends BaseActivity
{

	private static final String TAG = "GLF";
	/**
	 * Set by initEngine only when still null and cleared in onPause when finishing. The static
	 * s-methods dereference it directly, so they need a started activity.
	 */
	public static GL2JNIActivity instance = null;
	public static GL2JNIView glView;

	/**
	 * True from a completed GL2JNILib.init until sExitGame or a finishing onPause. Most native
	 * calls in this class are gated on it.
	 */
	public static boolean gameRunning = false;	
	public static RelativeLayout rootLayout;

	/**
	 * Remembers the requested wake-lock state. onPause releases the lock whatever this says, and
	 * onResume reapplies it from here.
	 */
	public static boolean screenOnRequested = true;
	/**
	 * Created unheld in initEngine. keepScreenOn does nothing while it is null.
	 */
	static PowerManager.WakeLock wakeLock = null;
	
	 /**
	  * Created while the activity is being constructed, so tasks posted through it run on that
	  * thread's looper.
	  */
	 private Handler uiHandler = new Handler();
	 
	 private OrientationEventListener orientationListener = null;
	 /**
	  * The display rotation captured once in initEngine.
	  */
	 int displayRotation;
	 
	 /**
	  * Passed to System.loadLibrary by initEngine, so setLibraryName only has effect if called
	  * before the engine starts.
	  */
	 String libraryName = "gl2jni";
	 
	 /**
	  * Maps a raw axis reading to a value scaled against the device range, keeping its sign.
	  * Readings within the flat zone become 0. With min -1, max 1 and flat 0.1: 0.05 gives 0, 0.5
	  * gives 0.5, and -0.5 gives 0.5 / -1 = -0.5. An axis the device lacks (no range) gives 0.
	  */
	 public static float ProcessAxis(InputDevice.MotionRange range, float axis) {
        if (range == null)
            return 0.0f;
        float val = Math.abs(axis);
        final float flat = range.getFlat();
        if (val <= flat) {
            val = 0.0f;
        } else if (axis<0.0f) {
            val = val/range.getMin();
        } else {
            val = val/range.getMax();
        }
        return val;
    }
			
	 public static void SetOrientation(int orientation) {
	 	// Silently ignored below API 9, before an activity is registered, or while the game is not
	 	// running.
	 	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && GL2JNIActivity.instance != null && GL2JNIActivity.gameRunning ) {
	 		 GL2JNIActivity.instance.setRequestedOrientation( orientation );
	 	}		
	 }


	public static void sSetOrientationState(boolean canRotate)
	{	    	
	   // true lets the sensor pick either landscape side; false fixes plain landscape.
	   instance.applyOrientation(canRotate);
	}
	
	public static void sKeepScreenOn(boolean keep) {
		screenOnRequested = keep;
		keepScreenOn(keep);
	}
	
	/**
	 * Returns true only when the lock actually changed state. For example, keep=true while already
	 * held returns false, and keep=true on a null lock returns false.
	 */
	private static boolean keepScreenOn(boolean keep) {
		boolean changed = false;
		if (wakeLock != null) {
			if (keep && !wakeLock.isHeld()) {
				wakeLock.acquire();
				changed = true;					
			} else if (!keep && wakeLock.isHeld()) {
				wakeLock.release();
				changed = true;					
			} 			
		}
		return changed;
	}

	public static void sWelcomeScreenLaunch(int duration)
	{
		launchWelcomeScreen(duration);
	}
	
	public static void sHideBanner() {
	}

	public static void sShowBanner(int position) {
	}

	public void showBanner() {
		
	}

	public void hideBanner() {
		
	}

	public static int sIsKeyboardVisible() {
		return instance.isKeyboardVisible();
	}

	public int isKeyboardVisible() {
		return 0;
	}


	/**
	 * Native onPause runs before gameRunning is cleared, and only if not already paused. A later
	 * onPause then sees gameRunning false and does not pause the native side a second time.
	 */
	public static void sExitGame()
	{
		if ( GL2JNIActivity.instance != null && GL2JNIActivity.gameRunning)
		{ 
			if (!GL2JNIActivity.instance.paused )
			{
				GL2JNILib.onPause();				
				GL2JNIActivity.instance.paused = true;
			}
		}
		GL2JNIActivity.gameRunning = false;
		GL2JNIActivity.instance.exitGame();
	}

	public void exitGame()
	{
		// The exit work is posted to uiHandler rather than run inline, so it executes later on the
		// handler's thread.
		uiHandler.post(new ExitGameTask(this));
	}

	public static byte[] sGetKeyboardText()
	{
		return instance.getKeyboardText();
	}

	public static void sShowKeyboard(int type, String placeholder, int maxLength)
	{
		instance.showKeyboard(type, placeholder);
	}

	public float getScaleFactor() {
		return 0.0f;	
	}

	public static void sIGPLaunch(int language, String gameCode)
	{
		instance.launchIGP(language,gameCode);			
	}

	public static void sBrowserLaunch(String browserUrl)
	{
		instance.openBrowser(browserUrl);			
	}

	private static void launchWelcomeScreen(int duration)
	{	
		 // Negative durations are clamped, so -5 becomes 0 before
		 // SplashScreenActivity.cacheAndStart.
		 if (duration < 0){
			 duration = 0;
		 }
		 
		 SplashScreenActivity.cacheAndStart(duration);
	}

	public static boolean sLaunchVideoPlayer(final String videoName)
	{
      return instance.launchVideoPlayer(videoName);			
	}
	
	/**
	 * Targets the activity named package + ".MyVideoView" with the file path under
	 * SUtils.getSDFolder(), using request code 200. It returns false only when building or
	 * starting the intent throws. MyVideoView.launched is set before the attempt.
	 */
	private boolean launchVideoPlayer(String videoName) {
		boolean done = true;
		try {
			MyVideoView.launched = true;
			Intent intent = new Intent();
			intent.setClassName(getPackageName(), getPackageName() + ".MyVideoView");
			intent.putExtra("video_name", SUtils.getSDFolder() + "/" + videoName);
			startActivityForResult(intent, 200);
		} catch (Exception e) {
			done = false;
		}
		return done;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Rotations 180 and 270 map to reverse landscape; 0 and 90 (and any other value) keep
	 * landscape.
	 */
	private int getReverseOrientation() {
		int orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		int rotation = getWindowManager().getDefaultDisplay().getRotation();		
		switch (rotation) 
		{
			case Surface.ROTATION_180:
			case Surface.ROTATION_270:
				orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
			break;
			default:
			break;
		}
		return orientation;
	}
	
	/**
	 * The first branch matches devices whose natural orientation is portrait. For example,
	 * ROTATION_90 with a 1920x1080 display gives landscape, and ROTATION_0 with height > width
	 * keeps portrait. The switch handles natural-landscape devices, where ROTATION_0 is landscape
	 * and ROTATION_90 is portrait.
	 */
	private int computeScreenOrientation() {
		int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		int rotation =getWindowManager().getDefaultDisplay().getRotation();

      
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
	           
		if (((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && height > width) ||
				((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && width > height)) {

			if (rotation == Surface.ROTATION_90)
				orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
			else if ((rotation == Surface.ROTATION_270))
				orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
			else if ((rotation == Surface.ROTATION_180))
				orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
			

        } else {
        	switch(rotation) {
	        	case Surface.ROTATION_0:
	        		orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
	                break;
	            case Surface.ROTATION_90:
	            	orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	                break;
	            case Surface.ROTATION_270:
	            	orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
	                break;
	            case Surface.ROTATION_180:
	            	orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
	                break;
	            default:
	            	orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
	                break;
            }
        }
		
		return orientation;
	}

	public void resumeView() {
		if (glView != null) {
			glView.resume();
			glView.requestFocus();
		}
		// Calls native onResume when running and paused but leaves paused set; onResume is what
		// clears it.
		if (GL2JNIActivity.gameRunning && paused )		
		{
			GL2JNILib.onResume();
		}
	}
	
	
	public static void pauseView() {
		if (glView != null) {
			glView.pause();
		}
	}
		
    private void runOnUi() {
    	runOnUiThread(new UiUpdateTask(this));
    }

  
	
	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent event) { 
    	// Only joystick-class MOVE events are forwarded to native; everything else goes straight
    	// to super.
    	if ((event.getSource() & InputDevice.SOURCE_CLASS_JOYSTICK)!=0) {  
    		if (event.getAction() == MotionEvent.ACTION_MOVE) { 
    			// The default input method ID is read per event and passed along with each stick
    			// update.
    			String defInputMethod = Settings.Secure.getString(this.getContentResolver(), android.provider.Settings.Secure.DEFAULT_INPUT_METHOD);
    			currentDevice = event.getDevice();
    			if (currentDevice == null)
    				return super.dispatchGenericMotionEvent(event);		
        		String devName = currentDevice.getName();
     			
	    	    // Ranges are looked up for the event's own source. An axis the source lacks yields
	    	    // a null range, which ProcessAxis turns into 0.
	    	    final InputDevice.MotionRange xRange = currentDevice.getMotionRange(MotionEvent.AXIS_X, event.getSource());
	    	    final InputDevice.MotionRange yRange = currentDevice.getMotionRange(MotionEvent.AXIS_Y, event.getSource());
	    	    final InputDevice.MotionRange zRange = currentDevice.getMotionRange(MotionEvent.AXIS_Z, event.getSource());
	    	    final InputDevice.MotionRange rzRange = currentDevice.getMotionRange(MotionEvent.AXIS_RZ, event.getSource());
	    	    
	    	 // Process the movements starting from the  
	              // earliest historical position in the batch  
	              final int historySize = event.getHistorySize();
	    	    
	    	    float xAxis, yAxis, zAxis, rzAxis;
	    	    for (int i = 0; i < historySize; i++) {   	        
	    	       xAxis = event.getHistoricalAxisValue(MotionEvent.AXIS_X, i);
	    	       yAxis = event.getHistoricalAxisValue(MotionEvent.AXIS_Y, i);
	    	       zAxis = event.getHistoricalAxisValue(MotionEvent.AXIS_Z, i);
	    	       rzAxis = event.getHistoricalAxisValue(MotionEvent.AXIS_RZ, i);
	    	       // Stick 0 carries the X/Y pair and stick 1 the Z/RZ pair. For each historical
	    	       // sample both sticks are sent, before the current values below.
	    	       GL2JNILib.AnalogicStickEvent(devName, defInputMethod, 0, ProcessAxis(xRange, xAxis), ProcessAxis(yRange, yAxis));
	    	       GL2JNILib.AnalogicStickEvent(devName, defInputMethod, 1, ProcessAxis(zRange, zAxis), ProcessAxis(rzRange, rzAxis));
	    	    }
	    	    xAxis = event.getAxisValue(MotionEvent.AXIS_X);
	    	    yAxis = event.getAxisValue(MotionEvent.AXIS_Y);
	    	    GL2JNILib.AnalogicStickEvent(devName, defInputMethod, 0, ProcessAxis(xRange, xAxis), ProcessAxis(yRange, yAxis));
	    	    zAxis = event.getAxisValue(MotionEvent.AXIS_Z);
	    	    rzAxis = event.getAxisValue(MotionEvent.AXIS_RZ);
	    	    GL2JNILib.AnalogicStickEvent(devName, defInputMethod, 1, ProcessAxis(zRange, zAxis), ProcessAxis(rzRange, rzAxis));
    		}
    	}	
	    // The event is also always passed to super, whose result is returned.
	    return super.dispatchGenericMotionEvent(event); 
	}


	@Override
	public boolean dispatchKeyEvent(KeyEvent event) { 
		boolean handled = true;
    	// Repeated key-downs skip native, so native sees one down per press plus its up (ups carry
    	// repeat count 0).
    	if (event.getRepeatCount() != 0) {
    		handled = super.dispatchKeyEvent(event);
    	} else {
			String defInputMethod = Settings.Secure.getString(this.getContentResolver(), android.provider.Settings.Secure.DEFAULT_INPUT_METHOD);
	    	int keycode;  
	    	// Placeholder name used when the event has no source device.
	    	String devName = "no device";
	    	currentDevice = event.getDevice();  
	    	if (currentDevice != null)
	    		devName = currentDevice.getName();
	    	keycode = event.getKeyCode(); 
	    	// The flag is true only for ACTION_DOWN, so ACTION_UP and any other action report
	    	// false.
	    	GL2JNILib.GamepadKeyEvent(devName, defInputMethod, keycode, event.getAction() == KeyEvent.ACTION_DOWN);
	    	handled = super.dispatchKeyEvent(event);
    	}
    	return handled;
	}
	
	public boolean isReadyToRun() {
		return true;
	}

	public void onViewReady() {
	}

	/**
	 * The GL view is built with the application context, wrapped in a new RelativeLayout that
	 * becomes the content view, and given focus so key input reaches it.
	 */
	public void createView() {
		GL2JNIActivity.glView = new GL2JNIView(getApplication(), false);
		GL2JNIActivity.rootLayout = new RelativeLayout(this);
		
		GL2JNIActivity.rootLayout.addView(GL2JNIActivity.glView);
		setContentView(GL2JNIActivity.rootLayout);
		GL2JNIActivity.glView.requestFocus();		
	}


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {		
		super.onStart();
		// isReadyToRun returns true in this class, so every onStart tries initEngine.
		if (isReadyToRun()) {
			initEngine();
		}
	}

	
	/**
	 * Guarded by gameRunning so repeated onStart/onResume calls initialise once. The library must
	 * be loaded before GL2JNILib.init, because its methods are native. gameRunning is set after init,
	 * so a throw earlier leaves it false and the next lifecycle call tries again; then the view is built.
	 */
	private void initEngine() {
		if (!gameRunning) {
			if (instance == null) {
				instance = this;
			}			 				
							
			loadLibrary(libraryName);

			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
						displayRotation = display.getRotation();		
		
			// The orientation listener exists only on API 9 and above; onResume enables it and
			// onPause disables it.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {		
				orientationListener = new DeviceOrientationListener(this, this);
			}
		
			PowerManager pm = (PowerManager) GL2JNIActivity.instance.getSystemService(Context.POWER_SERVICE);
			// FULL_WAKE_LOCK is created unheld here; keepScreenOn acquires or releases it later.
			wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "GL2JNIActivity");
			
		
			GL2JNILib.init();
		
			gameRunning = true;
			runOnUi();
			
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		
		if (isReadyToRun()) {
			initEngine();
		
			if (orientationListener != null) {
				orientationListener.enable();
			}
			
			if (glView != null) {
				glView.resume();
				glView.requestFocus();
			}

			// Native focus is signalled only when the keyguard is not restricting input, i.e. not
			// while the lock screen is showing.
			KeyguardManager keyguardManager = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
			if (!keyguardManager.inKeyguardRestrictedInputMode()) {
				if (gameRunning )
					GL2JNILib.onFocused();
			}
				
			// Clearing paused here pairs with the set in onPause and sExitGame, so native onResume
			// runs once per pause. The wake lock that onPause released comes back if it was asked for.
			if (gameRunning && paused) {
				keepScreenOn(screenOnRequested);
				GL2JNILib.onResume();
				paused = false;
			}
		}
	}

   @Override
   protected void onPause() {
           super.onPause();   
           if (orientationListener != null) {
				orientationListener.disable();
		   }

           if (glView != null) {
        	   // Hides the soft keyboard for the focused window before the GL view is paused.
        	   InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        	   imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        	   pauseView();
           }
           // Native onPause runs once per pause, and the wake lock is dropped here even if
           // screenOnRequested is true. The request itself is kept for onResume.
           if (GL2JNIActivity.gameRunning && paused == false)
           {
        	   keepScreenOn(false);
        	   GL2JNILib.onPause();
        	   paused = true;
           }
           
           // When finishing, the static references and gameRunning are reset and the listener is
           // dropped. The process is then killed, so no native or static state survives into the
           // next launch.
           if (isFinishing()) {
        	   GL2JNIActivity.instance = null;
        	   GL2JNIActivity.glView = null;
        	   GL2JNIActivity.rootLayout = null;           
        	   if (orientationListener != null) {
        		   orientationListener.disable();
        		   orientationListener = null;
        	   }
        	   GL2JNIActivity.gameRunning = false;
        	   
        	   
        	   stopService(getIntent());
        	   android.os.Process.killProcess(android.os.Process.myPid());
        	   
           }
   }
	
	
	public void setResourcePath(String path)
	{
		GL2JNILib.setResourcePath(path);
	}
	
	@Override
	protected void onDestroy() {
	  	super.onDestroy();
	  	
	}
	

    public void loadLibrary( String name )
    {
    	System.loadLibrary( name );
    }

    public final void setLibraryName(String name)
    {
    	this.libraryName = name;
    }

   public void openBrowser(final String url)
   {
		// Null or empty URLs are ignored. A failure to start a viewer, such as no matching
		// handler, is printed instead of thrown.
		if (url != null && url.length() > 0)
		{
			try
			{
		    	startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url)));
			}
			catch (Exception e) {
				e.printStackTrace();
			}
        }
   }	  
	
	public void launchIGP(int language, String gameCode)
	{
		// Negative languages become 0 before being put into the intent.
		if(language < 0)
		{
			language = 0;
		}
		
		try {
			// Class.forName probes whether this activity class exists. If it does and starts, the
			// method returns; otherwise it falls through to the ".IGPActivity" attempt, and if
			// neither exists nothing is launched.
			String igpActivityName = getPackageName() + ".IGPFreemiumActivity";
			Class.forName(igpActivityName);

			Intent intent = new Intent();
			intent.setClassName(getPackageName(), igpActivityName);
			intent.putExtra("language", language);
			intent.putExtra("gamecode", gameCode);

			startActivity(intent);
			return;
		} catch (ClassNotFoundException nf) {
		} catch (Throwable ex) {
			ex.printStackTrace();
		}

		try {			
			String igpActivityName = getPackageName() + ".IGPActivity";
			Class.forName(igpActivityName);

			Intent intent = new Intent();
			intent.setClassName(getPackageName(), igpActivityName);
			intent.putExtra("language", language);
			intent.putExtra("gamecode", gameCode);

			startActivity(intent);
		} catch (ClassNotFoundException nf) {
		} catch (Throwable ex) {
			ex.printStackTrace();
		}		

	}
	
	/**
	 * Reads the static boolean sbStarted of the installer class via reflection, and a missing or
	 * unreadable field counts as not started. Returns true after starting it with request code 0,
	 * and false when the class is absent, already started, or an error occurs.
	 */
	boolean launchInstaller(){
		try {
			String installerName = getPackageName() + ".installer.GameInstaller";
			
			Class<?> installerCls = Class.forName(installerName);
			
			boolean started = false;
			try {
				started = installerCls.getField("sbStarted").getBoolean(null);
			} catch (Exception e) {
			}
			
			if(started == false)
			{
				Intent intent = new Intent();
				intent.setClassName(getPackageName(), installerName);		
				startActivityForResult(intent, 0);
				
				return true;
			}
			
		} catch (ClassNotFoundException nf) {		
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
		
		return false;
	}
	
	@Override
	public void finish() {
		super.finish();
	}
	
	public void onIGPClosed()
	{
		GL2JNILib.OnIGPClosed();		
	}

	public byte[] getKeyboardText()
	{
		return null;
	}
	
	public void showKeyboard(int type, String placeholder)
	{
		
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
    	// Volume, Enter and Camera keys return false so the system handles them. All other keys go
    	// to native and are reported as consumed; onKeyUp uses the same filter.
    	if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_CAMERA)
    			return false;
    	GL2JNILib.OnKeyDown(keyCode);
    	return true;
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)  {
    	if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_CAMERA)
			return false;
    	GL2JNILib.OnKeyUp(keyCode);
    	return true;
    }
    
    private void applyOrientation(boolean useSensor) {
    	if (useSensor) 
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        else
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);   
    }
    


    
    /**
     * Size of the default display, taken fresh on each call rather than cached.
     */
    public final int getWindowWidth() {
    	Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
    	return display.getWidth();
    }
    public final int getWindowHeight() {
    	Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
    	return display.getHeight();
    }
    
    public final void syncAutoRotate() {
        // Does nothing at API 8 or below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) return;
        int sysAutoRotate = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION , 0 );
        // With system auto-rotate on, sensor landscape is used only if the game is running and
        // native allows rotation; otherwise the current landscape side is locked. With auto-rotate
        // off, fixed landscape is used.
        if (sysAutoRotate != 0) {
        	if (gameRunning && GL2JNILib.nativeCanRotateScreen())
         	applyOrientation(true);
        	else 
        	{
        		setRequestedOrientation(getReverseOrientation());
        	}
        } else {
        	applyOrientation(false);
        }        
    }
    
    @Override
    public void onUserInteraction() {
    	// Runs once per activity: touchpadChecked is set even when the game is not running or the
    	// native call throws, so later interactions never retry.
    	if (!touchpadChecked) {
    		try {
    			// listen tochpad interaction
    			if (gameRunning ) {
    				View view = getWindow().getDecorView().getRootView();
    				if (view != null) {
    					ViewParent parentView = view.getParent();
    					if (parentView != null) {
    						GL2JNILib.processTouchpadAsPointer(0, parentView, true);
    					}
    				}
    			}
    		} catch (Exception e) {}
    		touchpadChecked = true;
    	}
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    	super.onWindowFocusChanged(hasFocus);
    	// Ignored until the game is running. Gaining focus resumes the view and notifies native;
    	// losing it pauses the view without touching the paused flag.
    	if (gameRunning) {
    		if (hasFocus) {
    			if (glView != null) {
    				glView.resume();
    				glView.requestFocus();  
    				GL2JNILib.onFocused();
    			}
    		} else {
    			if (glView != null) {
    				glView.pause();
    				GL2JNILib.unFocused();
    			}
    		}
    		
    	}
    }
    
	// Tracks the event's device and drops devices that are no longer reported.
	private void updateInputDevices(InputEvent event) {
		currentDevice = event.getDevice();
		int[] ids = InputDevice.getDeviceIds();

		boolean found = false;
		// Membership is by reference, so a device already stored is not added again.
		for (InputDevice device : (Vector<InputDevice>) inputDevices) {	      
	      	found |= currentDevice == device;
		}
		if (!found) {
			inputDevices.add(currentDevice);
		}
		
		found = false;
		for (InputDevice device : (Vector<InputDevice>) inputDevices) {	      
			for (int i = 0; i < ids.length; i++) {
				InputDevice newDev = InputDevice.getDevice(i);
				found |= newDev != null && newDev == device;
			}
			if (!found) {
				// Native is told the device name before the device is dropped from the list.
				GL2JNILib.RemoveDevice(device.getName());
				inputDevices.remove(device);
			}
		}

	}

	/**
	 * Raw Vector of InputDevice objects seen in events; it is cast back to Vector<InputDevice>
	 * when iterated.
	 */
	Vector inputDevices = new Vector();
	InputDevice currentDevice;
	public boolean touchpadChecked = false;

	private Process process = null;

	/**
	 * Set when native onPause is called (onPause, sExitGame) and cleared in onResume after native
	 * onResume.
	 */
	public boolean paused = false;

	
	/**
	 * Same native touchpad registration as onUserInteraction: passes the window root's parent with
	 * true while the game runs, swallowing any exception.
	 */
	private void processTouchpad(boolean processAsPointer) {
    	try {
    		  if ( gameRunning ) {
    	    		   View view = getWindow().getDecorView().getRootView();
    	    		   if (view != null) {
    	    			   ViewParent parentView = view.getParent();
    	    			   if (parentView != null) {		    				   
    	    				   GL2JNILib.processTouchpadAsPointer(0, parentView, true);
    	    			   }
    	    		   }
    	    	  }
    	  } catch (Exception e) {}
	}
	

}
