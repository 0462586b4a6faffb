/*
 * Non-final static strings holding the game, platform and client identifiers, so code may reassign
 * them at runtime.
 */
package com.lanvelor.fnsdk.platform;

public class FNConfig {

	public static String fn_gameId = "YOUR_GAME_ID";
	public static String fn_platformId = "274";
	public static String fn_platformTag = "4399jm";
	public static String CLIENT_ID = "YOUR_CLIENT_ID";
	public static String CLIENT_KEY = "YOUR_CLIENT_KEY";
}
