/*
 * Shared log tag, plus plugin type codes 1 to 5 that plugin interfaces expose as PLUGIN_TYPE.
 */
package com.zenbevio.plugin;

public class Constants {
	
	public static final String TAG = "Android unity--->";
	
	public static final int PLUGIN_TYPE_USER = 1;
	public static final int PLUGIN_TYPE_PAY = 2;
	public static final int PLUGIN_TYPE_PUSH = 3;
	public static final int PLUGIN_TYPE_SHARE = 4;
	public static final int PLUGIN_TYPE_UPDATE = 5;
}
