/*
 * Connects the game's third-party SDK layer to the Baidu game SDK. init and login hand control to
 * the SDK, and its results come back through response callbacks that receive this adaptor. pay
 * turns an order JSON into a PayOrderInfo priced in cents. verifyOrder sends a GET to payUrl and
 * keeps the text after "SUCCESS|". Both paths report result code 2 through
 * ThirdPartySDKImpl.nativeSetPayResult on failure. setBaseUrl rewrites the two static URLs, which
 * are bare paths until it runs.
 */
package com.solsatra.android.ThirdPartySDK;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.platformsdk.PayOrderInfo;
import com.solsatra.android.ANMP.GloftSFHM.GLUtils.Device;
import com.solsatra.android.ANMP.GloftSFHM.baidu.GameActivity;
import com.solsatra.glf.GL2JNILib;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONObject;

public class AdaptorForBaidu extends ThirdPartySDKAdaptor {

	public static final boolean debugMode = false;
	public static final int appId = 0;
	public static final String appKey = "YOUR_BAIDU_APP_KEY";
	/**
	 * Static, so every instance shares these URLs. Until setBaseUrl adds a host in front, they
	 * hold only the path.
	 */
	private static String payUrl = "/freemium/cn/baidu/order.php";
	private static String checkUrl = "/freemium/cn/baidu/check_valid.php";

	// 支付是否已结束
	Boolean payFinished = null;

	/**
	 * Both stay null until assigned from outside this class. The getters below turn null into "".
	 */
	String accountId = null;
	String userToken = null;

	/**
	 * verifyOrder resets this to "" at the start and fills it only when the server answers with
	 * "SUCCESS|".
	 */
	private String orderResult = null;

	public AdaptorForBaidu(GameActivity activity) {
		super(activity);
		addSplash("SolsatraLogo", "splash_solsatra.png", 4000);
	}

	private void setChangeAccountListener() {
		BDGameSDK.setSuspendWindowChangeAccountListener(new BaiduChangeAccountResponse(this));
	}

	private void setSessionInvalidListener() {
		BDGameSDK.setSessionInvalidListener(new BaiduSessionInvalidResponse(this));
	}

	@Override
	public final int init() {
		BDGameSDKSetting sdkSetting = new BDGameSDKSetting();
		sdkSetting.setAppID(appId);
		sdkSetting.setAppKey(appKey);
		sdkSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
		sdkSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
		// Returns 0 at once. The outcome of the SDK init reaches BaiduInitResponse later.
		BDGameSDK.init(activity, sdkSetting, new BaiduInitResponse(this));
		return 0;
	}

	@Override
	public final int exit() {
		BDGameSDK.destroy();
		return 1;
	}

	@Override
	protected final void showExitDialog() {
		// One listener instance serves both the positive and the negative button.
		BaiduExitDialogListener dialogListener = new BaiduExitDialogListener(
				this);
		(new AlertDialog.Builder(activity)).setMessage(
				2131232511).setPositiveButton(
				2131232512, dialogListener)
				.setNegativeButton(2131232513,
						dialogListener).show();
	}

	@Override
	public final int login() {
		// The two listeners are registered again on every login, before BDGameSDK.login starts.
		BDGameSDK.setSuspendWindowChangeAccountListener(new BaiduChangeAccountResponse(this));
		BDGameSDK.setSessionInvalidListener(new BaiduSessionInvalidResponse(this));
		BDGameSDK.login(new BaiduLoginResponse(this));
		return 0;
	}

	@Override
	protected final int pay(String serial, String orderJsonStr) {
		// false marks a payment in progress for onPayReturn. Only the exception path below sets it
		// back to true.
		payFinished = false;
		try {
			JSONObject rootObj = new JSONObject(orderJsonStr);
			JSONObject billingObj = rootObj.getJSONObject("billing");
			JSONObject itemObj = rootObj.getJSONObject("item");
			String entryId = itemObj.getString("entry_id").replaceAll(" ", "");
			String contentId = billingObj.getString("content_id");
			String goodsName = itemObj.getString("name");
			double quantity = itemObj.getDouble("quantity");
			double dPrice = billingObj.getDouble("price");
			// Converts the price from units to cents with rounding. For example, 4.99 * 100 gives
			// 499.00000000000006, which rounds to 499.
			long lPrice = Math.round(dPrice * 100);

			PayOrderInfo payOrderInfo = getOrderInfo(serial, goodsName, lPrice);

			// No listener is passed as the second argument. The result comes back only through
			// BaiduPayResponse, and this method returns 0 either way.
			BDGameSDK.pay(payOrderInfo, null, new BaiduPayResponse(this));
		} catch (Exception e) {
			// A missing JSON key or an SDK exception ends the payment at once and reports failure
			// with code 2.
			payFinished = true;
			ThirdPartySDKImpl.nativeSetPayResult(true, 2, "");
			e.printStackTrace();
		}

		return 0;
	}

	/**
	 * The order serial is used both as the cooperator serial and as the extra info. The ratio is
	 * fixed at 1.
	 */
	private static PayOrderInfo getOrderInfo(String orderNumber,
			String goodsDesc, long priceCentNum) {
		PayOrderInfo payOrderInfo = new PayOrderInfo();
		payOrderInfo.setCooperatorOrderSerial(orderNumber);
		payOrderInfo.setProductName(goodsDesc);
		payOrderInfo.setTotalPriceCent(priceCentNum);
		payOrderInfo.setRatio(1);
		payOrderInfo.setExtInfo(orderNumber);
		return payOrderInfo;
	}

	@Override
	protected final String getCheckUrl() {
		return checkUrl;
	}

	@Override
	protected final String verifyOrder(String orderJsonStr) {
		// Reset first, so a failed check cannot return a result left over from an earlier call.
		orderResult = "";
		String storeRawData = "";
		HttpClient httpClient = ThirdPartySDKSocketFactory.getNewHttpClient();
		try {
			JSONObject rootObj = new JSONObject(orderJsonStr);
			JSONObject billingObj = rootObj.getJSONObject("billing");
			JSONObject itemObj = rootObj.getJSONObject("item");
			String contentId = billingObj.getString("content_id");
			String goodsName = itemObj.getString("name");
			double quantity = itemObj.getDouble("quantity");
			double dPrice = billingObj.getDouble("price");
			int iPrice = (int) Math.round(dPrice * 100);
			JSONObject extra = new JSONObject(ThirdPartySDKImpl.nativeGetOrderParameter());

			String price = getSDoublePriceHaveXDecimal(iPrice, 100, 2);
			String imei = Device.getDeviceIMEI();
			// An empty IMEI is sent as the literal text "null", so the query parameter and the
			// header are never blank.
			if (TextUtils.isEmpty(imei))
				imei = "null";
			String hdidfv = Device.getHDIDFV();
			String gdi = Device.getGLDID();
			// Spaces are removed because the user agent is concatenated into the URL without
			// encoding.
			String ua = Device.getUserAgent().replaceAll(" ", "");
			// inner channel code is 115
			String blocalUrl = "?contentId=" + contentId + "&price=" + price
					+ "&channel=115&igp=SFHM&imei=" + imei
					+ "&gliveId=0&ggi=54706&sign="
					+ Md5Encrypt(contentId + "_" + price + "YOUR_SIGN_SUFFIX")
					+ "&ua=" + ua;
			// Stays a relative path unless setBaseUrl has run first.
			blocalUrl = payUrl + blocalUrl;
			HttpGet request = new HttpGet(blocalUrl);

			request.addHeader("price", price);
			request.addHeader("contentId", contentId);

			// These values come from the native order-parameter JSON. A missing key throws, the
			// catch below handles it, and the finally block then reports failure.
			request.addHeader("x-up-gl-ggi", extra.getString("ggi"));
			request.addHeader("x-up-gl-acnum", extra.getString("acnum"));
			request.addHeader("x-up-gl-fed-client-id",
					extra.getString("clientID"));
			request.addHeader("x-up-gl-fed-credentials",
					extra.getString("credentials"));
			request.addHeader("x-up-gl-fed-dc", extra.getString("dc"));

			request.addHeader("x-up-gl-imei", imei);

			request.addHeader("x-up-gl-hdidfv", hdidfv);

			HttpResponse response = httpClient.execute(request);
			// Any status other than 200 leaves storeRawData empty, so it counts as a failure.
			if (response.getStatusLine().getStatusCode() == 200) {
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(response.getEntity().getContent()));
				StringBuffer content = new StringBuffer("");
				String line = "";
				while ((line = reader.readLine()) != null)
					content.append(line);
				reader.close();
				String rawData = content.toString();
				if (rawData.contains("SUCCESS|")) {
					// Drops the first 8 characters, which is the length of "SUCCESS|". For
					// example, "SUCCESS|abc" yields "abc".
					storeRawData = rawData.substring(8);
					orderResult = storeRawData;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on every path. Failure is reported whenever nothing was stored, which includes
			// exceptions and responses without "SUCCESS|".
			httpClient.getConnectionManager().shutdown();
			if (TextUtils.isEmpty(storeRawData)) {
				ThirdPartySDKImpl.nativeSetPayResult(true, 2, "");
			}
		}
		return storeRawData;
	}

	@Override
	public final String getSdkName() {
		return "baidu";
	}

	@Override
	protected final String getSignSuffix() {
		return "YOUR_SIGN_SUFFIX";
	}

	@Override
	public final String getChannelId() {
		return "115";
	}

	@Override
	protected final void onPayReturn() {
		// null means pay was never called, and true means pay already failed. Only a payment still
		// in progress resumes the view.
		if (payFinished != null && !payFinished) {
			activity.resumeView();
			GL2JNILib.unFocused();
		}
	}

	@Override
	public final String getPlatformName() {
		return "duoku";
	}

	@Override
	public final String getOperatorParam() {
		return "&operator_id=0";
	}

	@Override
	public final void setBaseUrl(int index, String baseUrl) {
		// The index is ignored, and both URLs take the same host prefix.
		payUrl = baseUrl + "/freemium/cn/baidu/order.php";
		checkUrl = baseUrl + "/freemium/cn/baidu/check_valid.php";
	}

	@Override
	public final String getAccountId() {
		return accountId != null ? accountId : "";
	}

	@Override
	public final String getUserToken() {
		return userToken != null ? userToken : "";
	}

	@Override
	public final String getOrderResult() {
		return orderResult != null ? orderResult : "";
	}

	/**
	 * 获取国家信息
	 */
	@Override
	public final String getCountry() {
		return Device.retrieveDeviceCountry();
	}

	@Override
	public final boolean supportsCustomPay() {
		return false;
	}
}
