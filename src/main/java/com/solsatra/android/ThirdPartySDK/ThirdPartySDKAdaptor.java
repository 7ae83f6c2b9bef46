/*
 * Connects the game to a third-party platform SDK through a status machine covering init, login,
 * logout and teardown. Every status change is pushed to native code through
 * ThirdPartySDKImpl.doSyncStatus, together with the last step result. The public start methods
 * check the current status, move to an in-progress state and post the real work to the UI thread
 * as runnables. That work reports back through setInitResult, setLoginResult, onLogoutResult and
 * onDeInitResult. Order checks and limit checks make HTTP requests on background threads and hand
 * their outcome to native callbacks. Many protected methods return fixed defaults that subclasses
 * can replace, and a connectivity receiver lives from construction until exit().
 */
package com.solsatra.android.ThirdPartySDK;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;

import com.solsatra.android.ANMP.GloftSFHM.GLUtils.Device;
import com.solsatra.android.ANMP.GloftSFHM.baidu.GameActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ThirdPartySDKAdaptor
{
	/**
	 * SharedPreferences file shared by saveString and getSavedString.
	 */
	private static final String TRACKING_PREFS = "TrackingData";
	public static final int MODE_NONE = 0;
	public static final int MODE_ONE = 1;
	public static final int MODE_TWO = 2;
	public static final int MODE_THREE = 3;
	public GameActivity activity = null;
	public ThirdPartySDKAdaptor instance = null;
	public ThirdPartySDKLoginBG loginBG = null;
	/**
	 * Holds one of the STATUS_* values. The values are ordered, so isInited() and isLoggedIn()
	 * test ranges; LOGGING_OUT and LOGGING_IN therefore count as inited.
	 */
	protected int status = 0;
	protected static final int STATUS_NOT_INITED = 0;
	protected static final int STATUS_DEINITING = 1;
	protected static final int STATUS_INITING = 2;
	protected static final int STATUS_RESET = 3;
	protected static final int STATUS_INITED = 4;
	protected static final int STATUS_LOGGING_OUT = 5;
	protected static final int STATUS_LOGGING_IN = 6;
	protected static final int STATUS_LOGGED_IN = 7;
	
	/**
	 * Result of the last asynchronous step, where 0 means none has arrived yet. canInit() and
	 * canLogin() treat a nonzero value while still INITING or LOGGING_IN as a finished attempt
	 * that may be retried. setStatus sends it to native code along with the status.
	 */
	int stepResult = 0;
	
	String extraInfo = null;
	
	long lastBackPressTime = 0L;
	
	public static final int TYPE_0 = 0;
	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2;
	

	/**
	 * Reached only through hasExtra, putExtra, removeExtra and getExtra.
	 */
	private Map extras = new HashMap();
	/**
	 * ResponseData entries appended by addSplash and read by index through the getSplashImage*
	 * accessors.
	 */
	private List responseList = new ArrayList();
	private int loginMode = MODE_NONE;
	private boolean unusedFlag = false;
	String orderInfo = null;
	/**
	 * A failed setInitResult sets this to false. While it is false, login() posts the login dialog
	 * runnable instead of starting a login.
	 */
	private boolean enabled = true;
	private int retryCount = 0;
	protected AlertDialog dialog = null;
	protected AlertDialog.Builder dialogBuilder = null;
	private DialogInterface.OnClickListener clickListener = null;
	private DialogInterface.OnKeyListener keyListener = null;
	/**
	 * Tri-state field where null means nothing is pending. On resume, checkPendingResults reports
	 * a false value to native code as pay result 3.
	 */
	public Boolean payFlag = null;
	/**
	 * On resume, a false value makes checkPendingResults re-run login() and show a toast.
	 */
	public Boolean exitFlag = null;
	/**
	 * A pending pay outcome of 1, 2 or 3 is forwarded to native code on the next resume; 0 means
	 * nothing is pending.
	 */
	public int payResult = 0;
	/**
	 * Returned as is by queryLoginFlag and checkLoginFlag, so null means it was never set.
	 */
	public Boolean controlBackKey = null;
	boolean payInProgress = false;
	public boolean backKey = false;
	public boolean longPress = false;
	
	
    BroadcastReceiver receiver = new NetworkChangeReceiver(this);
    
	boolean configRetryClicked = false;
	boolean loginAgainClicked = false;
	
	
	/**
	 * Registers the connectivity receiver as soon as the object is built; exit() performs the
	 * matching unregister.
	 */
	public ThirdPartySDKAdaptor(GameActivity gameActivity)
	{
		this.activity = gameActivity;
		// verifyPurchase and ThirdPartySDKEVE.getInstance read this field, and
		// ThirdPartySDKLoginBG.show does nothing while it is null.
		this.instance = this;
		
		IntentFilter connectivityFilter = new IntentFilter();
		connectivityFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		this.activity.registerReceiver(this.receiver, connectivityFilter);
	}
	

	public final boolean isLoggedIn()
	{
		return this.status >= STATUS_LOGGED_IN;
	}

	/**
	 * Returns 0 when init was started and 2 when canInit() refuses. stepResult is cleared before
	 * setStatus so that native code sees INITING with result 0. The outcome is expected later
	 * through setInitResult.
	 */
	public final int startInit()
	{
		int result = 0;
		if (canInit())
		{
			this.stepResult = 0;
			setStatus(STATUS_INITING);
						
			this.activity.runOnUiThread(new PendingResultRunnable(this));
		}
		else
		{
			result = 2;
		}

		return result;
	}

	public int exit()
	{
		int result = 0;
		if(receiver != null && activity != null){
			try {
				this.activity.unregisterReceiver(receiver);
			} catch (IllegalArgumentException e) {
				// an earlier exit() already unregistered it
			}
		}
		
		// Teardown runs only once init has succeeded; onDeInitResult(1) later moves the status
		// back to STATUS_NOT_INITED. The receiver is released whether or not teardown runs.
		if (isInited())
		{
			this.stepResult = 0;
			setStatus(STATUS_DEINITING);
			this.activity.runOnUiThread(new DeInitResultRunnable(this));
		}
		else
		{
			result = 2;
		}

		return result;
	}

	/**
	 * Returns 0 when an attempt was started or a dialog was shown. Returns 2 when the SDK is
	 * disabled or the status refuses a login.
	 */
	public int login()
	{
		int result = 0;
		// Forcing STATUS_INITED here, and syncing it to native code, means canLogin() below sees
		// STATUS_INITED whatever the previous status was.
		setStatus(STATUS_INITED);
		if (this.enabled)
		{
			if (canLogin())
			{
				this.stepResult = 0;
				setStatus(STATUS_LOGGING_IN);

				// Login proceeds only when ThirdPartySDKEVE reports ready. Otherwise a dialog
				// matching its done, pending or other state is shown and the status stays
				// LOGGING_IN.
				if (!(ThirdPartySDKEVE.getInstance(instance).isReady()))
				{
					if (ThirdPartySDKEVE.getInstance(instance).isDone())
					{
						showSingleButtonDialog(getResString(2131232536),
								getResString(2131232537),
								getResString(2131232538));
					}
					else if(ThirdPartySDKEVE.getInstance(instance).isPending()){
						loginAgainClicked = false;
						
						String msg = getResString(2131232537);
						
						showDialogWithListeners(getResString(2131232536),
								msg,
								getResString(2131232543),
								getResString(2131232538));
					}
					else
					{
						showSingleButtonDialog(getResString(2131232536),
								getResString(2131232545),
								getResString(2131232538));
					}
				}
				else
				{
					this.activity.runOnUiThread(new SyncStatusRunnable(this));
				}
			}
			else
			{
				result = 2;
			}
		}
		else
		{
			
			// The SDK is disabled after a failed init, so the dialog runnable is posted and the
			// caller still gets 2.
			this.activity.runOnUiThread(new ShowLoginDialogRunnable(this));
			result = 2;
		}

		return result;
	}

	public final void pauseOnUi()
	{
		this.activity.runOnUiThread(new PauseRunnable(this));
	}

	public final void restart()
	{
		if (this.activity != null)
		{
			this.activity.runOnUiThread(new RestartAppRunnable(this));
		}
	}

	public final void dismissLoginBG()
	{
		if (this.loginBG != null)
		{
			this.loginBG.hide();
		}
	}
	
	protected int getExitType()
	{
		return 1;
	}
	
	protected int getPayType()
	{
		return 1;
	}
	
	/**
	 * The listeners and the builder are created on the first call and reused, which fixes the
	 * message and buttons at that point. Each call shows a fresh dialog and keeps it in dialog.
	 * synchronized stops two threads from creating them twice.
	 */
	protected synchronized void showExitDialog()
    {   
        if(clickListener == null)
        {
            clickListener = new NetworkRetryClickListener(this);
        }
        
        if(keyListener == null)
        {
            keyListener = new BackKeyListener(this);
        }
        
        if(dialogBuilder == null)
        {
            dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setMessage(2131232515).setPositiveButton(
                    2131232516, clickListener).setNegativeButton(
                    2131232517, clickListener).setOnKeyListener(keyListener)
                    .setCancelable(false);
        }

        dialog = dialogBuilder.show();
        
    }
	
	// asks the player to log in again (login failed dialog: log in again / OK)
	public void onRetryRequested()
	{
		this.activity.runOnUiThread(new ShowAlertDialogRunnable(this));
	}
	
	/**
	 * Returns 0 when logout was started and 2 when not logged in; completion is expected through
	 * onLogoutResult.
	 */
	public final int startLogout()
	{
		int result = 0;
		if (isLoggedIn())
		{
			this.stepResult = 0;
			setStatus(STATUS_LOGGING_OUT);
			
			this.activity.runOnUiThread(new LogoutResultRunnable(this));
			
		}
		else
		{
			
			result = 2;
		}
		
		return result;
	}
	
	/**
	 * Stores text as the name, data as the file and code as the time. getSplashImageName,
	 * getSplashImageFile and getSplashImageTime read them back.
	 */
	public final void addSplash(String text, String data, int code)
	{
		ResponseData responseData = new ResponseData(this, (byte) 0);
		responseData.text = text;
		responseData.data = data;
		responseData.statusCode = code;
		this.responseList.add(responseData);
	}
	
	protected int init()
	{
		return 0;
	}
	
	protected int pay(String serial, String orderJson)
	{
		this.payFlag = null;
		return 1;
	}
	
	protected void onPayReturn()
	{
	}
	/**
	 * Does nothing without an activity. The toast is handed to a new ToastResourceThread rather
	 * than shown on the calling thread.
	 */
	public final void showToast(int resId, int duration)
	{
		if (this.activity != null)
		{
			new ToastResourceThread(this, resId, duration).start();
		}
	}
	protected void onResult(int code, String message)
	{
	}
	
	protected static void setEveUrlUpdateState()
	{
	}
	
	public final boolean isLoggedInState()
	{
		return isLoggedIn();
	}
	
	public final int getStatus()
	{
		return this.status;
	}
	
	
	/**
	 * Uses an exact match, unlike the >= test in isLoggedIn. The two agree because
	 * STATUS_LOGGED_IN is the highest status.
	 */
	public final boolean isFullyReady()
	{
		return this.status == STATUS_LOGGED_IN;
	}
	
	public final int getSplashImageCount()
	{
		return this.responseList.size();
	}
	
	/**
	 * An out-of-range index yields "" here, "" for the name and 0 for the time, never an
	 * exception.
	 */
	public final String getSplashImageFile(int index)
	{
		if ((index >= 0) && (index < this.responseList.size()))
		{
			return ((ResponseData)this.responseList.get(index)).data;
		}
		return "";
	}
	
	public final String getSplashImageName(int index)
	{
		if ((index >= 0) && (index < this.responseList.size()))
		{
			return ((ResponseData)this.responseList.get(index)).text;
		}
		return "";
	}
	
	public final int getSplashImageTime(int index)
	{
		if ((index >= 0) && (index < this.responseList.size()))
		{
			return ((ResponseData)this.responseList.get(index)).statusCode;
		}
		return 0;
	}
	
	
	/**
	 * Shows the login background, creating it only once, before login() runs. dismissLoginBG hides
	 * the background again.
	 */
	public final void startLogin()
	{
		setStatus(STATUS_INITED);
		
		if (this.loginBG == null)
		{
			this.loginBG = new ThirdPartySDKLoginBG(this, this.activity);
		}
		
		this.loginBG.show();
		
		login();
		return;
	}
	
	public final void resetStatus()
	{
		setStatus(STATUS_RESET);
	}
	
	/**
	 * Acts only when resumed is true. Each flag is cleared before its result is reported, so an
	 * outcome is delivered at most once. payResult values outside 1 to 3 are cleared without any
	 * native call.
	 */
	public final void checkPendingResults(boolean resumed)
	{
		if ((resumed) && (this.exitFlag != null)
				&& (!(this.exitFlag)))
		{
			this.exitFlag = null;
			// Assigned directly, so nothing is synced here; login() syncs right after.
			this.status = STATUS_INITED;
			
			login();
			showToast(2131232526, 0);
		}
		
		if ((resumed) && (this.payFlag != null) && (!(this.payFlag)))
		{
			this.payFlag = null;
			ThirdPartySDKImpl.nativeSetPayResult(true, 3,"");
		}
		
		if ((!resumed) || (this.payResult == 0))
		{
			return;
		}
		
		switch (this.payResult)
		{
			case 1:
				ThirdPartySDKImpl.nativeSetPayResult(true, 1,"");
				break;
			case 2:
				ThirdPartySDKImpl.nativeSetPayResult(true, 2,"");
				break;
			case 3:
				ThirdPartySDKImpl.nativeSetPayResult(true, 3,"");
				break;
		}
		
		this.payResult = 0;
		
	}
	
	/**
	 * Blocks on the HTTP request, and checkLimitation runs it on a new thread. Every path,
	 * including exceptions, makes exactly one nativeSetCheckLimitationResult call.
	 */
	public final void doCheckLimitation(String jsonExtra)
	{
		HttpClient httpClient = ThirdPartySDKSocketFactory
				.getNewHttpClient();

		try
		{
			TelephonyManager telephonyManager = (TelephonyManager) this.activity
					.getSystemService(Context.TELEPHONY_SERVICE);
			JSONObject billing = new JSONObject(jsonExtra).getJSONObject("billing");

			String contentId = billing.getString("content_id");
			// Converts the price to whole cents with rounding to absorb floating error. For
			// example, 4.99 scales to a value at or very near 499.0, and Math.round gives 499,
			// which getSDoublePriceHaveXDecimal formats back to "4.99".
			int priceCents = (int) Math.round(billing.getDouble("price") * 100.0);
			String orderParameter = ThirdPartySDKImpl.nativeGetOrderParameter();
			JSONObject orderJson = new JSONObject(orderParameter);
			String price = getSDoublePriceHaveXDecimal(priceCents, 100, 2);

			String IMEI = Device.getDeviceIMEI();
			// An empty IMEI is sent as the literal text null.
			IMEI = TextUtils.isEmpty(IMEI) ? "null" : IMEI;
			String hdidfv = Device.getHDIDFV();
			
			StringBuilder urlBuilder = new StringBuilder();
			urlBuilder.append("https://iap-chn.shop.example/freemium/limits.chn.php?");
			urlBuilder.append("portal=CHINA&b=validatelimits");
			// The content id, price, currency and language are joined with pipes and URL-encoded
			// as one block.
			String encodedStr = URLEncoder.encode("|" + contentId + "|" + price + "|CNY|zh|", "utf-8");
			urlBuilder.append(encodedStr);
			HttpGet httpGet = new HttpGet(urlBuilder.toString());

			httpGet.addHeader("x-up-gl-acnum",
					orderJson.getString("acnum"));
			httpGet.addHeader("x-up-gl-subno", "");
			httpGet.addHeader("x-up-gl-imei", IMEI);
			httpGet.addHeader("x-up-gl-hdidfv", hdidfv);
			httpGet.addHeader("x-up-gl-fed-credentials",
					orderJson.getString("credentials"));
			httpGet.addHeader("x-up-gl-sim-operator",
					telephonyManager.getSimOperator());
			httpGet.addHeader("x-up-gl-sim-operator-name",
					telephonyManager.getSimOperatorName());
			httpGet.addHeader("x-up-gl-sim-country-iso",
					telephonyManager.getSimCountryIso());
			httpGet.addHeader("x-up-gl-network-operator",
					telephonyManager.getNetworkOperator());
			httpGet.addHeader("x-up-gl-network-operator-name",
					telephonyManager.getNetworkOperatorName());
			httpGet.addHeader("x-up-gl-network-country-iso",
					telephonyManager.getNetworkCountryIso());
			httpGet.addHeader("x-up-gl-is-network-roaming",
					String.valueOf(telephonyManager.isNetworkRoaming()));
			HttpResponse httpResponse = httpClient
					.execute(httpGet);

			int statusCode = httpResponse.getStatusLine().getStatusCode();

			// Only status 200 counts as allowed and reports result 1. Every other code reports 2
			// along with that code, and 429 also forwards the response body.
			if (statusCode == 200)
			{
				ThirdPartySDKImpl.nativeSetCheckLimitationResult(true, 1, statusCode,"");
			}
			else if ((statusCode == 400) || (statusCode == 404))
			{
				ThirdPartySDKImpl.nativeSetCheckLimitationResult(true, 2, statusCode,"");
			}
			else if (statusCode == 403)
			{
				ThirdPartySDKImpl.nativeSetCheckLimitationResult(true, 2, statusCode,"");
			}
			else if (statusCode == 429)
			{
				// the response body is passed on to the game
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(httpResponse.getEntity()
								.getContent()));
				StringBuffer body = new StringBuffer("");
				String line;
				while ((line = reader.readLine()) != null)
				{
					body.append(line);
				}
				reader.close();
				ThirdPartySDKImpl.nativeSetCheckLimitationResult(true, 2, statusCode,
						body.toString());
			}
			else
			{
				ThirdPartySDKImpl.nativeSetCheckLimitationResult(true, 2, statusCode,"");
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
			// no status: the check could not be made
			ThirdPartySDKImpl.nativeSetCheckLimitationResult(true, 2, 0, "");
		}
		finally
		{
			// Runs on every path, so the client created for this call never outlives it.
			httpClient.getConnectionManager().shutdown();
		}
	}
	
	// "SUCCESS|<data>" reports 1, "FAIL|0" reports 0, anything else reports 2
	protected static void parseCheckValidResponse(String orderId, String response)
	{
		// The checks use contains, so a keyword may appear anywhere, and SUCCESS wins if both
		// appear. With SUCCESS, the text after the first pipe becomes the item id. "SUCCESS|A1"
		// reports item "A1", while "SUCCESS" or "SUCCESS|" report an empty id.
		if (response.contains("SUCCESS"))
		{
			int separator = response.indexOf("|");
			
			if ((separator != -1) && (separator + 1 < response.length()))
			{
				String itemId = response.substring(separator + 1);
					
				ThirdPartySDKImpl.nativeSetCheckResult(orderId, true, 1, itemId,"");
				return;
			}
			
			ThirdPartySDKImpl.nativeSetCheckResult(orderId,true, 1, "","");
			return;
		}
		
		if (response.contains("FAIL"))
		{
			
			// substring(5) skips four letters and one separator. "FAIL|1" gives "1" and reports 2,
			// and "FAIL|" gives "" and also reports 2. A bare "FAIL" is too short and reports 2.
			if (response.length() >= 5)
			{
				String reason = response.substring(5);
				
				if(reason.equals("1")){
					ThirdPartySDKImpl.nativeSetCheckResult(orderId,true, 2, "","");
					return;
				}else if (reason.equals("0"))
				{
					ThirdPartySDKImpl.nativeSetCheckResult(orderId,true, 0, "","");
				}
				else
				{
					ThirdPartySDKImpl.nativeSetCheckResult(orderId,true, 2, "","");
				}
				
				return;
			}
			
			ThirdPartySDKImpl.nativeSetCheckResult(orderId,true, 2, "","");
			return;
		}

		
		ThirdPartySDKImpl.nativeSetCheckResult(orderId,true, 2, "","");
		
	}
	
	protected static void stop()
	{
	}
	
	protected static void onNewIntent()
	{
	}
	
	protected static int logout()
	{
		return 1;
	}

	
	
	private static void handleBackKeyEvent(){
	}
	
	
	/**
	 * Builds a DecimalFormat pattern with as many zeros before the point as the integer part has
	 * digits, then formats priceCents/100 rounded half-up to two places. For 12345, the integer
	 * part 123 adds two zeros, the pattern becomes "000.00" and the result is "123.45". For 99,
	 * the pattern stays "0.00" and the result is "0.99". The decimal separator follows the default
	 * locale.
	 */
	public static String getSDoublePriceHaveXDecimal(int priceCents, int base, int decimals)
	{
		int i = priceCents / 100;
		String str = "0";
		// one pattern digit per digit of the integer part
		while (true)
		{
			i = i / 10;
			if (i <= 0)
			{
				break;
			}
			str = str + "0";
		}
		
		str = new DecimalFormat(str + ".00").format(new BigDecimal(priceCents).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP).doubleValue());
		
		return str;
	}
	
	/**
	 * Parses only the leading decimal digits, so "30CNY" gives 30. A string that starts with a
	 * non-digit leaves the digits empty, and Integer.parseInt throws NumberFormatException; it
	 * also throws when the run of digits exceeds int range.
	 */
	private static int getCurrencyNums(String currency)
	{
		char[] chars = currency.toCharArray();
		String digits = "";
		
		for (int i = 0; i < chars.length; ++i)
		{
			if ((chars[i] < '0') || (chars[i] > '9'))
			{
				break;
			}
			digits = digits + chars[i];
		}

		return Integer.parseInt(digits);
	}
	
	protected static boolean isCanReLogin()
	{
		return false;
	}
	
	private boolean hasExtra(String key)
	{
		return this.extras.containsKey(key);
	}
	
	private void putExtra(String key, Object value)
	{
		this.extras.put(key, value);
	}
	
	private void removeExtra(String key)
	{
		this.extras.remove(key);
	}
	
	private Object getExtra(String key)
	{
		return this.extras.get(key);
	}
	/**
	 * A result of 1 re-enables login and moves to STATUS_LOGGED_IN if already logged in, otherwise
	 * to STATUS_INITED. stepResult is zeroed first so native code receives the status with result
	 * 0. Any other value disables login and leaves the status untouched. If the status is still
	 * STATUS_INITING, a nonzero kept stepResult lets canInit() accept a retry.
	 */
	public final void setInitResult(int result)
	{
		this.stepResult = result;
		if (this.stepResult == 1)
		{
			this.enabled = true;
			this.stepResult = 0;
			if (isLoggedIn())
			{
				setStatus(STATUS_LOGGED_IN);
				return;
			}
			
			setStatus(STATUS_INITED);
			
		}
		else
		{
			this.enabled = false;
			
		}
	}
	
	protected static boolean onActivityResult()
	{
		return false;
	}
	

	protected static boolean isShowMoreGameBtn()
	{
		return false;
	}
	
	protected static void pause()
	{
	}

	protected static void resume()
	{
	}
	
	private void showToast(String message)
	{
		if (this.activity != null)
		{
			new ToastMessageThread(this, message).start();
		}
	}
	
	/**
	 * Builds the dialog on GameActivity.gameInstance rather than this.activity.
	 * setCancelable(false) blocks the default back dismissal, which leaves key handling to
	 * TwoButtonKeyListener.
	 */
	private void showDialogWithListeners(String title,
			String message, String positiveText, String negativeText)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(
				GameActivity.gameInstance);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton(positiveText,
				new ExitClickListener(this));
		builder.setNegativeButton(negativeText, new LoginAgainOnceListener(this));
		builder.setOnKeyListener(new TwoButtonKeyListener(this));
		builder.create().show();
	}
	
	// Show an alertdialog with single button
	
	public final void showSingleButtonDialog(String title,
			String message, String buttonText)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(
				GameActivity.gameInstance);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setCancelable(false);

		// The only button goes to ExitSecondListener, and keys go to BackKeyHandler.
		builder.setPositiveButton(buttonText, new ExitSecondListener(this));
		builder.setOnKeyListener(new BackKeyHandler(this));
		builder.create().show();
	}
	
	// Show an alertdialog with two buttons
	public final void showTwoButtonDialog(String title, String message,
			String positiveText, String negativeText)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(
				GameActivity.gameInstance);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setCancelable(false);
		
		// This pairing differs from showDialogWithListeners: the positive button goes to
		// ConfigRetryClickListener and the negative one to ExitThirdListener.
		builder.setPositiveButton(positiveText,
				new ConfigRetryClickListener(this));
		builder.setNegativeButton(negativeText, new ExitThirdListener(this));
		builder.setOnKeyListener(new TwoButtonKeyListener(this));
		builder.create().show();
	}
	
	// return string value by string id
	protected final String getResString(int resId)
	{
		return this.activity.getString(resId);
	}
	
	protected String getCheckUrl()
	{
		return "";
	}
	
	protected String getSignSuffix()
	{
		return "";
	}
	
	public void setBaseUrl(int index, String baseUrl)
	{
	}
	
	/**
	 * The signature is the MD5 hex of the purchase id followed by getSignSuffix(), and the URL
	 * base comes from getCheckUrl(). Both are read through instance, so any override applies. The
	 * request runs on CheckValidRequestThread, so this method returns at once.
	 */
	protected final void verifyPurchase(String purchaseId)
	{
		String query = "purchase_id=" + purchaseId + "&sign=" + Md5Encrypt(purchaseId + instance.getSignSuffix());
		String url = instance.getCheckUrl() + "?" + query;
		HttpClient httpClient = ThirdPartySDKSocketFactory.getNewHttpClient();
		HttpGet httpGet = new HttpGet(url);
		httpGet.addHeader("Accept", "application/com.example.ecomm.android.iap-v1.1+plain");
		new CheckValidRequestThread(this, httpClient, httpGet, purchaseId).start();
	}
	
	public static String getAboutStringID()
	{
		return "ABOUT_TERMOFUSE_1";
	}
	
	public final void createOrder(String orderJson)
	{
    	// The task's run() executes on a new thread, and createOrder returns immediately.
    	CreateOrderThread task = new CreateOrderThread(this,orderJson);
    	new Thread(task).start();
	}
	
	public final void saveString(String key, String value){
		// MODE_PRIVATE limits the file to this app. apply() writes to disk asynchronously, but
		// getSavedString sees the new value at once.
		SharedPreferences settings = this.activity.getSharedPreferences(TRACKING_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.apply();
	}
	
	public final String getSavedString(String key){
		SharedPreferences settings = this.activity.getSharedPreferences(TRACKING_PREFS, Context.MODE_PRIVATE);
		// A missing key reads back as an empty string.
		String result = settings.getString(key, "");
		return result;
	}
	
	public final void requestTask(String purchaseId,String bodyEntity,String orderId){
		RequestTaskRunnable task = new RequestTaskRunnable(this,purchaseId,bodyEntity,orderId);
		activity.runOnUiThread(task);
		return;
	}
	
	public static String getPlatEcomExtraBillingName()
	{
		return "";
	}
	protected static String getOpenURL()
	{
		return "";
	}

	public final void checkLimitation(String jsonExtra){
    	Thread task = new Thread(new CheckLimitationRunnable(this,jsonExtra));
    	task.start();
	}
	
	public final void setLongPress(boolean b)
	{
		this.longPress = b;
	}
	
	public final void setBackKey(boolean b)
	{
		this.backKey = b;
	}
	
	/**
	 * Returns controlBackKey unchanged, or null when it was never set; checkLoginFlag below
	 * behaves the same way.
	 */
	public final Boolean queryLoginFlag(int type)
	{
		Boolean obj;

		if (controlBackKey == null)
		{
			obj = null;
		}
		else
		{
			obj = controlBackKey;
		}

		return obj;
	}
	
	public final Boolean checkLoginFlag(int type)
	{
		Boolean obj;

		if (controlBackKey == null)
		{
			obj = null;
		}
		else
		{
			obj = controlBackKey;
		}

		return obj;
	}
	
	public static long getCheckValidLimitTime()
	{
        return 60L;
	}
	
	
	public static void submitExtendData()
	{
	}
	
	public static String getLoginBGImgFileName()
	{
		return "saint_login_bg.png";
	}
	
	/**
	 * On API 19 and above, getRealSize reports the full panel, including the system bar areas. If
	 * that throws, and on older versions, DisplayMetrics supplies the app-usable size instead.
	 * GameActivity.gameInstance must already be set.
	 */
	public static HashMap getRealDisplaySize()
	{
		Integer width = 0;
		Integer height = 0;
		HashMap size = new HashMap();
		if (Build.VERSION.SDK_INT >= 19) {// new method

			try {
				Display display = GameActivity.gameInstance.getWindowManager().getDefaultDisplay();
				Point realSize = new Point();
				display.getRealSize(realSize);
				width = realSize.x;
				height = realSize.y;
				
			} catch (Exception e) {
				
				DisplayMetrics dm = new DisplayMetrics();
				GameActivity.gameInstance.getWindowManager().getDefaultDisplay().getMetrics(dm);
				width = dm.widthPixels;
				height = dm.heightPixels;
			}

		} else {// old method
			
			DisplayMetrics dm = new DisplayMetrics();
			GameActivity.gameInstance.getWindowManager().getDefaultDisplay().getMetrics(dm);
			width = dm.widthPixels;
			height = dm.heightPixels;
		}
		
		// width is always the longer side
		Integer tmp;
		// For example, a portrait size of 1080x1920 becomes width 1920 and height 1080.
		if (width < height) {
			tmp = width;
			width = height;
			height = tmp;
		}
		size.put("width",
		width);
		size.put("height",
		height);
		return size;
	}
	
    /**
     * Expects JSON with the string fields method and url. Only an exact, case-sensitive
     * "Installer" takes the installer path; any other method opens the URL. Bad JSON or a missing
     * field is logged, and nothing is launched.
     */
    public final void openUrlOrInstaller(String jsonExtra){
    	try {
			JSONObject json = new JSONObject(jsonExtra);
			String openWay = json.getString("method");
			String url = json.getString("url");
			if (openWay.equals("Installer"))
			{
				activity.runOnUiThread(new InstallerLaunchRunnable(this,url));
			}
			else{
				activity.runOnUiThread(new OpenUrlRunnable(this,url));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
	
	public String getExtraInfo(){
    	return extraInfo;
    }
        
    public boolean supportsCustomPay()
	{
		return true;
	}
    
    public String getPlatformName(){
            	
    	return "None";
    }
    
    public String getSdkName(){

    	return "None";
    	
    }
    
    public String getAppSecret(){
    	
    	return "";
    }
    
    public String getAppId(){
    	
    	return "";
    }
    
    public String getAppKey(){
    	
    	return "";
    }
    
    public String getChannelId(){
    	
    	return "";
    }
    
	public String getOperatorParam()
	{
		return "";
	}
	
	public String getAccountId()
	{
		return "";
	}
	
	public String getUserToken()
	{
		return "";
	}
	
	public String getCountry()
	{
		return "";
	}
    
    /**
     * Writes two lowercase hex digits per byte, masking with 0xFF so negative bytes print
     * unsigned. Byte -1 gives "ff" and byte 10 gives "0a".
     */
    public static String toHexString(byte[] bytes)
	{
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < bytes.length; ++i)
		{
			String str = Integer.toHexString(bytes[i] & 0xFF);
			while (str.length() < 2)
			{
				str = "0" + str;
			}
			buffer.append(str);
		}
		return buffer.toString();
	}
    
    /**
     * Hashes the string's bytes in the platform default charset and returns 32 hex characters. If
     * MD5 is unavailable, the empty string is returned.
     */
    public static String Md5Encrypt(String text)
	{
		String str = "";
		try
		{
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(text.getBytes());
			str = toHexString(messageDigest.digest());
		}
		catch (NoSuchAlgorithmException e)
		{
		}
		return str;
	}
    
    protected int getLoginType(){
    	return 1;
    }
    
	/**
	 * One ExitConfirmListener serves both buttons. The dialog is not cancelable, so it closes only
	 * through a button.
	 */
	protected void showExitConfirm()
	{
		ExitConfirmListener listener = new ExitConfirmListener(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this.activity).setMessage(2131232511)
				.setPositiveButton(2131232512, listener)
				.setNegativeButton(2131232513, listener)
				.setCancelable(false);
		builder.show();
	}
	
    
	/**
	 * True only for MODE_ONE.
	 */
	boolean isAnonymousLogin()
	{
		return this.loginMode == 1;
	}
	
	private Boolean getPayFlag()
	{
		return this.payFlag;
	}
	
	private Boolean getExitFlag()
	{
		return this.exitFlag;
	}

	public final void setControlBackKey(Boolean flag){
		this.controlBackKey = flag;
	}
	
	private Boolean getControlBackKey(){
		return controlBackKey;
	}
	
	private int getPayResult(){
		return payResult;
	}
	
	private void setPayResult(int result){
		payResult = result;
	}
	
	private void setPayFlag(boolean flag)
	{
		this.payFlag = Boolean.valueOf(flag);
	}
	
	private void setExitFlag(boolean flag)
	{
		this.exitFlag = Boolean.valueOf(flag);
	}
	
	/**
	 * Blocks on network I/O, which Android rejects on the main thread. Signs contentId, "_", the
	 * price text and the sign key with MD5, and sends that with the order parameters. When the
	 * body contains "SUCCESS|", it returns everything after the body's first eight characters, so
	 * "SUCCESS|A7" gives "A7". Otherwise, and on any exception, it returns "".
	 */
	protected String verifyOrder(String jsonExtra)
	{
		String orderId = "";
		HttpClient httpClient = new DefaultHttpClient();
		try
		{
			JSONObject billing = new JSONObject(jsonExtra)
					.getJSONObject("billing");
			String contentId = billing.getString("content_id");
			String strPrice = billing.getString("price");

			String channel = "7";
			String IGP = "SFHM";
			String IMEI = Device.getDeviceIMEI();
			IMEI = TextUtils.isEmpty(IMEI) ? "null" : IMEI;

			String signKey = "_YOUR_SIGN_SALT";
			String ggi = "YOUR_GGI";
			int gliveId = 0;
			int ua = 0;
			String sign = contentId + "_" + strPrice + signKey;
			sign = Md5Encrypt(sign);
			String urlParamstr = "contentId=" + contentId + "&content_price="
					+ strPrice + "&channel=" + channel + "&igp=" + IGP
					+ "&imei=" + IMEI + "&gliveId=" + gliveId + "&ggi=" + ggi
					+ "&sign=" + sign + "&ua=" + ua;
			String urlStr = "https://iap.shop.example/freemium/cn/"
					+ getSdkName() + "/order.php?" + urlParamstr;
			
			HttpGet httpGet = new HttpGet(urlStr);

			httpGet.addHeader("price", strPrice);
			httpGet.addHeader("contentId", contentId);
			httpGet.addHeader("x-up-gl-ggi", "YOUR_GGI");
			httpGet.addHeader("x-up-gl-fed-client-id",
					"YOUR_FED_CLIENT_ID");
			httpGet.addHeader("x-up-gl-fed-dc", "chn");

			HttpResponse httpResponse = httpClient.execute(httpGet);

			BufferedReader read = new BufferedReader(new InputStreamReader(
					httpResponse.getEntity().getContent()));

			StringBuffer response = new StringBuffer("");
			String result = "";
			String line = null;
			while ((line = read.readLine()) != null) {
				response.append(line);
			}

			read.close();

			result = response.toString();
			
			if (result.contains("SUCCESS|")) {
				orderId = result.substring("SUCCESS|".length());
			}

			return orderId;
		}
		catch (Exception e)
		{
			e.printStackTrace(); 
		}
		finally
		{
			// Runs on every path, including the early return inside try.
			httpClient.getConnectionManager().shutdown();
		}

		return orderId;

	}
	
	
	private static boolean retryGetInfoFromEcom()
    {
        return true;
    }
	
	public String getOrderResult(){
		return orderInfo;
	}
	
	private void setOrderInfo(String info){
		orderInfo = info;
	}
	
	
	
	/**
	 * Only a result of 1 moves back to STATUS_INITED. Any other value is kept in stepResult while
	 * the status stays LOGGING_OUT.
	 */
	public final void onLogoutResult(int result){
		stepResult = result;
		if (stepResult == 1)
		{
			stepResult = 0;
			setStatus(STATUS_INITED);			
		}
	}
	
	/**
	 * A result of 1 completes login and resets retryCount, and 3 posts SdkStepRunnable. A result
	 * of 2 shows the re-login alert only when ThirdPartySDKImpl.isCanReLogin() allows it. For any
	 * value but 1, the status stays LOGGING_IN with the result kept, so a nonzero result lets
	 * canLogin() accept another attempt.
	 */
	public final void setLoginResult(int result){
		stepResult  = result;
		if (stepResult == 1)
        {
            retryCount = 0;
            stepResult = 0;            
            setStatus(STATUS_LOGGED_IN);
        }
        else if (stepResult == 3)
        {
        	activity.runOnUiThread(new SdkStepRunnable(this));
        }
        else if (stepResult == 2)
        {
            if (ThirdPartySDKImpl.isCanReLogin())
            {
            	activity.runOnUiThread(new ShowAlertDialogRunnable(this)); 
            }
        }	
	}
	
	/**
	 * A result of 1 returns to STATUS_NOT_INITED, which canInit() accepts again.
	 */
	public final void onDeInitResult(int result){
		stepResult = result;
		if (stepResult == 1)
		{
			stepResult = 0;
			setStatus(STATUS_NOT_INITED);
		}
	}
	
	/**
	 * Every tracked status change goes through here so native code stays in step. Callers set
	 * stepResult first because it is sent along with the status.
	 */
	public final void setStatus(int pStatus){
		status = pStatus;
		ThirdPartySDKImpl.doSyncStatus(status, stepResult);
	}
	
    private boolean isStatusFinal(){
		return status == STATUS_LOGGED_IN;
	}
    
    private boolean isEnabled(){
    	return enabled;
    }
	
	
	public final boolean canInit()
	{

		// Init is allowed from NOT_INITED, or again while INITING once a result has come back. An
		// init still pending, meaning INITING with stepResult 0, is refused.
		return ((this.status == STATUS_NOT_INITED) || ((this.status == STATUS_INITING) && (this.stepResult != 0)));
	}

	public final boolean isPastLogin()
	{
		return isInited();
	}

	public final boolean isInited()
	{

		return this.status >= STATUS_INITED;
	}

	public final boolean canLogin()
	{
		// Same rule as canInit, applied to STATUS_INITED and STATUS_LOGGING_IN.
		return ((this.status == STATUS_INITED) || ((this.status == STATUS_LOGGING_IN) && (this.stepResult != 0)));
	}
	
	private void showLoginBG()
	{
		if (this.loginBG == null)
		{
			this.loginBG = new ThirdPartySDKLoginBG(this, this.activity);
		}
		
		this.loginBG.show();
		
	}
	
	private Bitmap loadBitmapRes(int resId)
	{
		return BitmapFactory.decodeResource(this.activity.getResources(),resId);
	}
	
	private boolean isLoginModeSet()
	{
		return this.loginMode != 0;
	}
	
	/**
	 * Returns null when the asset is missing or cannot be decoded.
	 */
	private Bitmap loadBitmapAsset(String assetName)
	{
		Bitmap bitmap = null;
		try
		{
			InputStream inputStream = this.activity.getAssets().open(
					assetName);
			if (inputStream != null)
			{
				bitmap = BitmapFactory.decodeStream(inputStream);
			}
		}
		catch (Exception e)
		{
			bitmap = null;
		}

		return bitmap;
	}

	public String getVersionCode()
	{
		return "0";
	}

}
