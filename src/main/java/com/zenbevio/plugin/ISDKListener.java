/*
 * Receives pay and action results that DefaultSDK relays to each registered listener.
 */
package com.zenbevio.plugin;

public interface ISDKListener{
	void onPayResult(int ret, String msg);
	void onActionResult(int ret, String msg);
}
