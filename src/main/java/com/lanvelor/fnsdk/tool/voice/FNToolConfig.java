/*
 * Non-final static strings naming the voice plugin ID and tag, its OAuth key and game tag.
 */
package com.lanvelor.fnsdk.tool.voice;

public class FNToolConfig {

	public static String fn_pluginId = "20";
	public static String fn_pluginTag = "voice";
	public static String oauthKey = "YOUR_OAUTH_KEY";
	public static String gameTag = "garmerel";
}
