/*
 * Hosts the native GL game in an activity and keeps it from running until external storage is
 * mounted and the unpacked resource files match the asset manifest. When they don't match, it
 * launches a decode activity (request 700) or an installer (request 100). isReadyToRun is the gate
 * that every lifecycle callback checks. onResume uses pendingResumes to skip setup while a child
 * activity it started is in front, and once ready it starts each helper library a single time
 * through static flags. Native code drives edit boxes placed in rootLayout, and a FakeEditText
 * backs the soft keyboard. Key events reach the popups bridge first, then the third-party SDK,
 * then the base class.
 */
package com.solsatra.android.ANMP.GloftSFHM.baidu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.solsatra.android.ANMP.GloftSFHM.DataSharing;
import com.solsatra.android.ANMP.GloftSFHM.FakeEditText;
import com.solsatra.android.ANMP.GloftSFHM.GLUtils.Device;
import com.solsatra.android.ANMP.GloftSFHM.GLUtils.LowProfileListener;
import com.solsatra.android.ANMP.GloftSFHM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftSFHM.GLUtils.Tracking;
import com.solsatra.android.ANMP.GloftSFHM.PackageUtils.Dispatchers.EventDispatcher;
import com.solsatra.android.ANMP.GloftSFHM.PackageUtils.JNIBridge;
import com.solsatra.android.ANMP.GloftSFHM.PopUpsBridgeClass;
import com.solsatra.android.ANMP.GloftSFHM.PushNotification.SimplifiedAndroidUtils;
import com.solsatra.android.ANMP.GloftSFHM.SendInfo;
import com.solsatra.android.ANMP.GloftSFHM.iab.InAppBilling;
import com.solsatra.android.ANMP.GloftSFHM.installer.GameInstaller;
import com.solsatra.android.ANMP.GloftSFHM.utils.GoogleAnalyticsTracker;
import com.solsatra.android.ThirdPartySDK.ThirdPartySDKImpl;
import com.solsatra.gameoptions.GameOptions;
import com.solsatra.glf.GL2JNIActivity;
import com.solsatra.glf.GL2JNILib;
import com.solsatra.glotv3.PortingJNIv3;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class GameActivity extends GL2JNIActivity
{
	static String trackUrl;
	/**
	 * Free external space in megabytes must be strictly above this before isReadyToRun records
	 * enoughSpace as true, which onResume needs before it launches the decoder.
	 */
	private static final int minFreeSpaceMb	= 130;	
	private static DataSharing 	dataSharing;	
	/**
	 * These are static, so each helper is started at most once per process even when the activity
	 * is recreated; installerPending is also set by a finishing activity's onPause.
	 */
	private static boolean 		inAppBillingInit = false,
								deviceInit = false,
								utilsInit = false,
								sendInfoInit = false,
								simplifiedInit = false,
								installerPending = false,
								portingInit = false,
								dataSharingInit = false,
								unusedFlagF = false;
	public static GameActivity 	gameInstance = null;
	
	/**
	 * Free space on the data partition in whole megabytes, true only above 2; e.g. 2000 available
	 * blocks of 4096 bytes is 8,192,000 bytes, which truncates to 7 MB.
	 */
	private static boolean CheckDiskSpace()
	{
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());

		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		int freeSpace = (int) ((availableBlocks * blockSize) / (1024*1024));
 		return freeSpace > 2;
	}
		
	/**
	 * Sends the app to the background by starting the home screen; gameInstance must already be
	 * set by the constructor.
	 */
	public static void MiniScreen()
	{
		Intent homeIntent = new Intent(Intent.ACTION_MAIN);
		homeIntent.addCategory(Intent.CATEGORY_HOME);
		gameInstance.startActivity(homeIntent);
	}
	
	/**
	 * Written by isReadyToRun when an update is needed and read by onResume to decide whether to
	 * start the decode activity.
	 */
	private static boolean enoughSpace = false;
	/**
	 * Per-instance, so the low-space dialog appears at most once for each activity object.
	 */
	private boolean lowSpaceDialogShown = false;
	private static boolean resumeGuard = false;
	/**
	 * Counts resumes to skip: onCreate adds one, and each child activity started from onResume
	 * adds one, so the resume that follows its return is used up by the decrement and does not
	 * re-run setup.
	 */
	public int pendingResumes = 0;

	public KeyboardHideListener focusListener = null;
	public FakeEditText editText = null;
	public Handler mainHandler = new MainThreadMessageHandler(this);
	private EventDispatcher dispatcher = null;
	private boolean dispatcherStarted = false;
	boolean startFlag = false;
	boolean splashShowFlag = false;
	/**
	 * Once true, isReadyToRun skips the manifest check and only reports whether the installer is
	 * still pending.
	 */
	boolean resourcesReady = false;

	enum MainThreadMsgType
	{
		MSG_CREATE_EDIT, MSG_REMOVE_EDIT, MSG_EDIT_ON_OFF, MSG_SET_TEXT, MSG_SET_EDIT_MAX
	}

	
	/**
	 * Bundle keys are w, h, x, y and id; a missing key reads as 0. The view is added hidden and is
	 * shown by editBoxOnOff. One shared focus listener is kept and is pointed at the newest
	 * field.
	 */
	void createEditBox(Bundle b)
	{
		// Any exception, including a null bundle, is printed and swallowed, so the failed call
		// leaves no view behind.
		try
		{
			int w = b.getInt("w");
			int h = b.getInt("h");
			int x = b.getInt("x");
			int y = b.getInt("y");
			int id = b.getInt("id");
			EditText et = new EditText(this);
			et.setFocusable(true);
			et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_FILTER);
			et.setImeOptions(EditorInfo.IME_ACTION_DONE);
			et.setTextSize(12.0f);
			et.setBackgroundColor(0xffffffff);
			et.setSingleLine();
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
			params.leftMargin = x;
			params.topMargin = y;
			// Other helpers find the box only through this id in rootLayout, so the native side
			// must pass the same id to them.
			et.setId(id);
			if (focusListener == null)
			{
				focusListener = new KeyboardHideListener(this, this);
			}
			focusListener.setEditText(et);
			et.setOnFocusChangeListener(focusListener);
			et.setVisibility(View.INVISIBLE);
			et.setLayoutParams(params);
			et.setGravity(Gravity.FILL_VERTICAL);
			et.setPadding(0, 0, 0, 0);
			rootLayout.addView(et);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The dialog can't be cancelled by touching outside it; only the button listener and the key
	 * listener act on it.
	 */
	private void showAlertDialog(String title, String text, String button)
	{
		new AlertDialog.Builder(this).//
		setTitle(title).//
		setMessage(text).//
		setCancelable(false).//
		setPositiveButton(button, new DialogClickListener(this)).//
		setOnKeyListener(new BackKeyListener(this)).create().//
		show();
	}

	void editBoxOnOff(Bundle b)
	{
		// An id that matches no view does nothing; otherwise the size and position are reapplied
		// on every call, so the native side can move the box while toggling it.
		try
		{
			int id = b.getInt("id");
			int w = b.getInt("w");
			int h = b.getInt("h");
			int x = b.getInt("x");
			int y = b.getInt("y");
			boolean on = b.getBoolean("show");
			EditText et = (EditText) rootLayout.findViewById(id);
			if (et != null)
			{
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) et.getLayoutParams();
				params.width = w;
				params.height = h;
				params.leftMargin = x;
				params.topMargin = y;
				et.requestLayout();
				int visibility = on ? View.VISIBLE : View.INVISIBLE;
				et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_FILTER);
				et.setVisibility(visibility);
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// Showing requests focus and forces the soft keyboard; hiding closes it through
				// the field's window token.
				if (on)
				{
					et.requestFocus();
					imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
				}
				else
				{
					imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * These static helpers go through gameInstance and change views, so they must run on the UI
	 * thread after the constructor has set gameInstance.
	 */
	static void deleteEditBox(int id)
	{
		// An unknown id is ignored.
		try
		{
			View view = gameInstance.rootLayout.findViewById(id);
			if (view != null)
			{
				gameInstance.rootLayout.removeView(view);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	static void setEditBoxMax(int id, int num)
	{
		try
		{
			EditText et = (EditText) gameInstance.rootLayout.findViewById(id);
			if (et != null)
			{
				// Replaces any filters already on the field with one length cap; e.g. num 8 keeps
				// typing to at most 8 characters.
				et.setFilters(new InputFilter[]
				{ new InputFilter.LengthFilter(num) });
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	static void setEditBoxText(Bundle b)
	{
		try
		{
			int id = b.getInt("id");
			// A missing msg key yields null.
			String msg = b.getString("msg");
			EditText et = (EditText) gameInstance.rootLayout.findViewById(id);
			if (et != null)
			{
				et.setText(msg);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public static Activity getActivityContext()
	{
		return gameInstance;
	}

	public GameActivity()
	{
		super();
		// Both the static gameInstance and the inherited instance point at this object.
		gameInstance = this;
		this.instance = this;
		setLibraryName("SandBox");
	}

	/**
	 * External free space in megabytes by integer division; e.g. 100,000 blocks of 4096 bytes is
	 * 409,600,000 bytes, which becomes 400,000 KB and then 390 MB.
	 */
	private static long getAvailableSize() 
	{
		File path = Environment.getExternalStorageDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return (availableBlocks*blockSize/1024/1024);
	}


	private String prepareResourcePath()
	{
		// Sets the SUtils context as a side effect, then returns a fixed path on external storage.
		SUtils.setContext(this);
		return "/sdcard/Android/data/com.solsatra.android.ANMP.GloftSFHM.baidu/files";
	}

	private void setUpWindow()
	{
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
	}
	

	
	@Override
	public void launchIGP(int lang, String gamecode)
	{

		// A negative language clamps to 0; the result comes back through onActivityResult with
		// request code 400.
		if (lang < 0)
		{
			lang = 0;
		}
		Intent intent = new Intent(this, IGPFreemiumActivity.class);
		intent.putExtra("language", lang);
		intent.putExtra("gamecode", gamecode);
		this.startActivityForResult(intent, 400);
	}
	
	@Override
	public void openBrowser(String url)
	{
		// A null or empty url is ignored, and a failed start, such as no app to handle the url, is
		// printed and swallowed.
		if (url == null || url.length() <= 0)
			return;
		try
		{
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(browserIntent);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public float getScaleFactor()
	{
		// Display density; e.g. 2.0 on a screen with twice the baseline pixel density.
		return getResources().getDisplayMetrics().density;
	}
	
	@Override
	public void setResourcePath(String path)
	{
		GL2JNILib.setResourcePath(path);
	}

	@Override
	public void hideBanner()
	{
	}
	
	@Override
	public void showBanner()
	{
	}

	@Override
	public void onViewReady()
	{
		super.onViewReady();
	}

	@Override
	public void onIGPClosed()
	{
		super.onIGPClosed();
	}
	
	@Override
	public boolean isReadyToRun()
	{
		boolean retVal = false;
		// When storage is not mounted the result is always false and nothing else is checked.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			// The resource path is pushed to native code on every call, even after resources are
			// ready.
			GL2JNILib.setResourcePath(prepareResourcePath());
			if (!resourcesReady)
			{
				// A current data version still gets its file list checked against the manifest;
				// only a passing check sets resourcesReady.
				boolean doUpdate = DecodePack.isVersionNeedUpdate(DecodePack.dataPath, this);

				if (!doUpdate)
				{
					HashMap<String, String> fileSizes = new HashMap<String, String>();
					ArrayList<String> fileList = new ArrayList<String>();
					AssetManager assets = getAssets();
					InputStream manifestStream = null;
					try
					{
						manifestStream = assets.open("FileList.txt");
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
					// If the manifest can't be opened, the data counts as out of date.
					if (manifestStream == null)
					{
						doUpdate = true;
					}
					else
					{
						DecodePack.getResFileProps(manifestStream, fileSizes, fileList);
						// Any listed file missing from dataPath counts as needing an update.
						doUpdate = DecodePack.getFileListUpdateSize(DecodePack.dataPath, null, fileList) != 0;

					}
				}
				// When an update is needed this call returns false; onResume then starts the
				// decoder if enoughSpace is true, or the dialog below tells the user there is too
				// little space.
				if (doUpdate)
				{
					enoughSpace = getAvailableSize() > minFreeSpaceMb;
					if (!enoughSpace && !lowSpaceDialogShown)
					{
						lowSpaceDialogShown = true;
						showAlertDialog(getString(R.string.airpush_error_title_string), getString(R.string.res_decode_failed_text), getString(R.string.button_cancel_string));
					}
				}
				else
				{
					resourcesReady = true;
					retVal = true;
				}
			}
			else
			{
				// After resources are ready, running waits only on a pending installer.
				retVal = !installerPending;
			}
		}
		return retVal;
	}

	@Override
	public void exitGame()
	{
		// The close task and base exit run only if the activity isn't already finishing, but the
		// process is killed in both cases.
		if (!gameInstance.isFinishing())
		{
			mainHandler.post(new ActivityCloseTask(this));
			super.exitGame();
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	void handleExit(int code, String message)
	{
		finish();
	}

	public boolean launchInstaller()
	{
		// Starts the installer only if it hasn't started yet; returns true once it is launched,
		// and false when it has already started or the launch throws.
		if (!GameInstaller.sbStarted)
		{
			try
			{
				Intent intent = new Intent();
				intent.setClassName(this.getPackageName(), "com.solsatra.android.ANMP.GloftSFHM.installer.GameInstaller");
				this.startActivityForResult(intent, 100);
				return true;
			}
			catch (Exception e)
			{
			}
		}
		return false;
	}

	public static void sBrowserLaunch(String url)
	{
		gameInstance.openBrowser(url);
	}

	@Override
	public byte[] getKeyboardText()
	{
		// Returns null when there is no field or no content; otherwise the trimmed text as bytes
		// in the platform's default charset.
		byte[] ret = null;
		if (editText != null && editText.content != null)
		{
			String t = editText.content.toString().trim();
			ret = t.getBytes();
		}
		return ret;
	}

	@Override
	public void showKeyboard(int on, String content)
	{
		// on 0 hides the keyboard only if the fake field has focus; any other value opens it with
		// content, or just replaces the content if it is already open.
		if (on == 0)
		{
			if (isKeyboardVisible() == 1)
			{
				editText.hideKeyboard();
			}
		}
		else
		{
			if (isKeyboardVisible() == 0)
			{
				FakeEditText.ShowKeyboard(editText, mainHandler, getCurrentFocus(), content);
			}
			else
			{
				editText.setContent(content);
			}
		}
	}

	@Override
	public int isKeyboardVisible()
	{
		// The keyboard counts as visible only while the fake edit field holds focus.
		return ((getCurrentFocus() == editText) ? 1 : 0);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The installer result is handled here only before createView sets dispatcherStarted;
		// result 1 points native code at the resource path again.
		if (requestCode == 100 && !dispatcherStarted)
		{
			installerPending = false;
			if (resultCode == 1)
			{
				GL2JNILib.setResourcePath(prepareResourcePath());
			}
		}
		else
		{
			// For the decode activity, any result other than 1 exits the game; success marks
			// resources ready and stores the outcome in preferences.
			if (requestCode == 700)
			{
				if (resultCode != 1)
					exitGame();
				else
				{
					resourcesReady = true;
					SUtils.setPreference("DecodePackResult", "success", DecodePack.prefsName);					
				}
			}
			// The third-party SDK gets first chance at the result; if it doesn't take it and it is
			// the IGP request, the base class is told the IGP closed.
			if (!ThirdPartySDKImpl.onActivityResult(requestCode, resultCode, data))
			{
				if (requestCode == 400)
				{
					super.onIGPClosed();
				}
					
			}
		}
	}

	@Override
	public void loadLibrary(String name)
	{
		System.loadLibrary(name);
	}
	
	@Override
	public void createView()
	{
		// The base class builds rootLayout first, and the dispatcher and popups bridge attach to
		// it; dispatcherStarted then lets onPause and onResume forward to the dispatcher.
		super.createView();
		dispatcher = new EventDispatcher();
		dispatcher.init(this, rootLayout);
		JNIBridge.NativeInit();
		dispatcherStarted = true;				
		PopUpsBridgeClass.InitBridgeLibrary(this, rootLayout);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Reset so that pause and resume won't touch the dispatcher until createView has created
		// it.
		this.dispatcherStarted = false;
		super.onCreate(savedInstanceState);
		ThirdPartyExitAppUtils.getInstance().addActivity(this);
		ThirdPartyExitAppUtils.getInstance().setActivityTag(this.toString());		
		// Makes the first onResume after creation count as pending.
		pendingResumes++;
		if (editText == null)
			editText = new FakeEditText(this);		
		String path = Environment.getExternalStorageState();
		// Without mounted storage, only the error dialog is shown; window setup, game options, SDK
		// and tracking set-up are skipped.
		if (!path.equals(Environment.MEDIA_MOUNTED))
			showAlertDialog(getString(R.string.airpush_error_title_string), getString(R.string.res_decode_not_mount_sdcard), getString(R.string.button_cancel_string));
		else
		{
			setUpWindow();
			GameOptions.onCreate(this);
			ThirdPartySDKImpl.onActivityCreate(this);
			if (SUtils.getContext() == null)
				SUtils.setContext(this);
			Tracking.init();
		}
	}
	
	@Override
	protected void onDestroy()
	{
		// Ends by calling exitGame, which kills the process after the base teardown.
		ThirdPartyExitAppUtils.getInstance().removeActivity(this);
		ThirdPartySDKImpl.onActivityDestory();
		super.onDestroy();
		this.exitGame();	
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean bRet = true;
		boolean isBackKey = keyCode == KeyEvent.KEYCODE_BACK;
		// While popups are shown, a back press is consumed here and not forwarded; onKeyUp then
		// hides the popups.
		if(isBackKey && PopUpsBridgeClass.isPopupsViewShow())
		{			
			return bRet;
		}
		
		Boolean packageConsumed = ThirdPartySDKImpl.onKeyDown(keyCode, event);
		// A nonzero repeat count means the key is being held.
		ThirdPartySDKImpl.setLongPress(event.getRepeatCount() != 0);
		ThirdPartySDKImpl.setBackKey(isBackKey);
		// A null or false reply from the SDK means it didn't consume the key, so the base class
		// handles it.
		if (packageConsumed == null || packageConsumed.booleanValue() == false)
		{
			bRet = super.onKeyDown(keyCode, event);
		}
		
		return bRet;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		boolean bRet = true;		
		boolean isBackKey = keyCode == KeyEvent.KEYCODE_BACK;
		if(isBackKey && PopUpsBridgeClass.isPopupsViewShow())
		{
			PopUpsBridgeClass.HidePopupsViewByBackKey();
			return bRet;
		}
		
		Boolean packageConsumed = ThirdPartySDKImpl.onKeyUp(keyCode, event);
		if (packageConsumed == null || packageConsumed.booleanValue() == false)
		{
			bRet = super.onKeyUp(keyCode, event);
		}
				
		return bRet;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		LowProfileListener.unRegisterListener(this);
		// Pause work runs only when ready; a finishing activity marks the installer pending for
		// the next instance and drops its dispatcher and edit field.
		if (isReadyToRun())
		{
			if (dispatcherStarted)
				dispatcher.pause();
			
			ThirdPartySDKImpl.onActivityPause();
			
			if (this.isFinishing())
			{	
				dispatcherStarted = false;
				installerPending = true;
				editText = null;
			}
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (this.dispatcherStarted)
			dispatcher.resume();
		// Uses up one pending resume; e.g. returning from the decoder takes the count from 1 to 0,
		// so setup can run on this resume.
		if (pendingResumes > 0)
			pendingResumes--;
		if (isReadyToRun() || pendingResumes <= 0)
		{	
			// When not ready and the installer is pending, launching it counts one more resume to
			// skip.
			if (!isReadyToRun() && installerPending && launchInstaller())
			{
				pendingResumes++;
			}
			else
			{
				LowProfileListener.makeActivityImmersive(this);
				LowProfileListener.registerListener(this);
				// Not ready: the decoder starts only with mounted storage, enough space and
				// resources not yet ready.
				if (!isReadyToRun())
				{
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
					{
						if (enoughSpace && !resourcesReady)
						{
							try
							{
								Intent decodeIntent = new Intent();
								decodeIntent.setClassName(getPackageName(), "com.solsatra.android.ANMP.GloftSFHM.baidu.DecodePack");
								startActivityForResult(decodeIntent, 700);
								pendingResumes++;
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
						}
					}
				}
				else
				{					
					// The splash is shown once per instance, and only when no resume is pending.
					if (pendingResumes <= 0)
					{
						if (splashShowFlag != true)
						{
							splashShowFlag = true;
							ThirdPartySDKImpl.splash();
						}
					}
					
					if (!sendInfoInit)
					{
						SendInfo.setContext(this);
						sendInfoInit = true;
					}

					if (!deviceInit)
					{
						Device.init();
						deviceInit = true;
					}

					if (!utilsInit)
					{
						SUtils.init();
						utilsInit = true;
					}


					if (!inAppBillingInit)
					{
						InAppBilling.init(this);
						inAppBillingInit = true;
					}

					// A second instance started from the launcher while the task already has a
					// root finishes itself.
					if (!this.isTaskRoot())
					{
						Intent intent = this.getIntent();
						String action = intent.getAction();
						if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN))
						{
							this.finish();
						}
					}
					if (!simplifiedInit)
					{
						SimplifiedAndroidUtils.Init(this);
						simplifiedInit = true;
					}

					if (!portingInit)
					{
						PortingJNIv3.Init(this);
						portingInit = true;
					}

					if (!dataSharingInit)
					{
						dataSharing = new DataSharing();
						dataSharingInit = true;
					}

					ThirdPartySDKImpl.onActivityResume();

					// The installer is relaunched here only if a finishing instance left it
					// pending.
					if (installerPending)
					{
						launchInstaller();
					}
					
				}
			}
		}
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		// Start-up tracking and SDK start run only once resources are ready.
		if (isReadyToRun())
		{
			GoogleAnalyticsTracker.activityStart(this);
			GoogleAnalyticsTracker.Init(this.getApplicationContext());
			ThirdPartySDKImpl.onActivityStart();
		}
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		// Stop handling runs only when ready, mirroring onStart.
		if (isReadyToRun())
		{
			ThirdPartySDKImpl.onActivityStop();
			GoogleAnalyticsTracker.activityStop(this);
			Tracking.setFlag(1);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		// Rotation settings are synced on every focus change before the SDK and tracking are told.
		syncAutoRotate();

		ThirdPartySDKImpl.onWindowFocusChanged(hasFocus);
		if (!hasFocus)
			Tracking.setFlag(16);
		else
			Tracking.onLaunchGame(2);
	}
	
	/**
	 * Indexed by languageId in trackAndroidHits; the 16 entries allow indices 0 to 15.
	 */
	public static String[] languageCodes = new String[] 
{
	    "EN",

	    "FR",
	    
	    "DE",
	    
	    "IT",
	    
	    "SP",
	    
	    "JP",

	    "KR",

	    "CN",

	    "BR",

	    "RU",

	    "TR",

	    "AR",

	    "TH",

	    "ID",

	    "VI",

	    "ZT"
};
	
	public static void splashScreenFunc(String sceneName)
	{
	}
	
	/**
	 * Builds the tracking URL for the given hit and sends it on a background thread.
	 * 
	 * @param id
	 */
	public static void trackAndroidHits(int id, int languageId)
	{
		// Reset on every call; any id other than 16 leaves it empty, so nothing is built or sent.
		trackUrl = "";
		if (id == 16)
		{
			trackUrl = "http://ads.example/redir/?from=SOURCEGAMECODE&country=COUNTRYCODE&lg=LANGCODE&udid=SERIAL_NUMBER&hdidfv=HDIDFV&androidid=ANDROID_ID&d=DEVICENAME&f=FIRMWARE&game_ver=GAMEVERSION&is_pau=ISPAU&igp_rev=igprevision&width=viewportwidth&height=viewportheight&os=android&dl=1&id=POPUPID&ingamebrowser=1&decrypted=1";
		}
		
		if (trackUrl != "")
		{
			// Each placeholder token is swapped with String.replace, which replaces every
			// occurrence of it.
			trackUrl = trackUrl.replace("SOURCEGAMECODE", "SFHM");


			String country = Locale.getDefault().getCountry();
			trackUrl = trackUrl.replace("COUNTRYCODE", country);
			
			// A languageId outside 0 to 15 throws here.
			trackUrl = trackUrl.replace("LANGCODE", languageCodes[languageId]);
			
			String deviceid = Device.getDeviceId();
			trackUrl = trackUrl.replace("SERIAL_NUMBER", deviceid);
			
			
			String hdidfv = Device.getHDIDFV();
			trackUrl = trackUrl.replace("HDIDFV", hdidfv);
			
			String android_id = Settings.Secure.getString(SUtils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
			// A missing Android id becomes the text null, because replace throws when given a null
			// replacement.
			if (android_id == null) {
				android_id = "null";
			}
			trackUrl = trackUrl.replace("ANDROID_ID", android_id);

			String device_name = Device.getDeviceName();
			trackUrl = trackUrl.replace("DEVICENAME", device_name);
			
			String firmware=Build.VERSION.RELEASE;
			trackUrl = trackUrl.replace("FIRMWARE", firmware);
			
			trackUrl = trackUrl.replace("GAMEVERSION", "1.0.1g");
			
			trackUrl = trackUrl.replace("ISPAU", "1");
			
			
			trackUrl = trackUrl.replace("igprevision", "7161");
			trackUrl = trackUrl.replace("viewportwidth","800");
			trackUrl = trackUrl.replace("viewportheight","600");
					
			trackUrl = trackUrl.replace("POPUPID", "4168");
			
			
			new Thread(new TrackingHitsRunnable()).start();
		}
	}
	
	
}
