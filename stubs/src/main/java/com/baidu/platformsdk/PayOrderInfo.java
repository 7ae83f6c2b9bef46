/*
 * Stand-in for the Baidu platform SDK's pay order: keeps what the game sets for BDGameSDK.pay.
 */
package com.baidu.platformsdk;

/**
 * Setters only store the order's values, and only toString reads them back.
 */
public class PayOrderInfo
{
	private String cooperatorOrderSerial;
	private String productName;
	private long totalPriceCent;
	private int ratio;
	private String extInfo;

	public void setCooperatorOrderSerial(String serial)
	{
		this.cooperatorOrderSerial = serial;
	}

	public void setProductName(String name)
	{
		this.productName = name;
	}

	public void setTotalPriceCent(long cents)
	{
		this.totalPriceCent = cents;
	}

	public void setRatio(int ratio)
	{
		this.ratio = ratio;
	}

	public void setExtInfo(String extInfo)
	{
		this.extInfo = extInfo;
	}

	@Override
	public String toString()
	{
		return "serial=" + cooperatorOrderSerial + " product=" + productName + " cents=" + totalPriceCent + " ratio=" + ratio + " ext=" + extInfo;
	}
}
