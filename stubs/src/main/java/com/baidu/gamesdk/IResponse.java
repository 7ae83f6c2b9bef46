/*
 * Stand-in for the Baidu game SDK's answer callback: every SDK call hands its result code,
 * description and data to the IResponse the game passes in.
 */
package com.baidu.gamesdk;

public interface IResponse
{
	void onResponse(int resultCode, String resultDesc, Object extraData);
}
