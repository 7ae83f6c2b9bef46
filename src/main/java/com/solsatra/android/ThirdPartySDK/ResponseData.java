/*
 * Holds the data, status code and text of one response. The byte parameter is ignored and serves
 * only to reach the package-visible constructor.
 */
package com.solsatra.android.ThirdPartySDK;

final class ResponseData {
	
	final ThirdPartySDKAdaptor adaptor;
	public String data;
	public int statusCode;
	public String text;

	private ResponseData(ThirdPartySDKAdaptor adaptor) {
		this.adaptor = adaptor;
		}

	ResponseData(ThirdPartySDKAdaptor adaptor, byte unused) {
		this(adaptor);
	}
}
