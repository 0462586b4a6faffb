/*
 * Holds a single non-final static string, set to "tencent_location".
 */
package com.lanvelor.fnsdk.tool.tencent_location;

public class FNToolConfig {

	public static String fn_pluginTag = "tencent_location";
}
