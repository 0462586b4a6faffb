/*
 * Part of the stand-in for the FN SDK core (com.lanvelor.fnsdk.core), the outside sign-in, pay
 * and platform SDK; see SsjjFNSDK.
 */
package com.lanvelor.fnsdk.core.entity;

/** Names of the SDK functions that isSurportFunc answers for. */
public class SsjjFNTag {
	public static final String FUNC_showBBS = "showBBS";
	public static final String FUNC_showUserCenter = "showUserCenter";
	public static final String FUNC_showGameCenter = "showGameCenter";
	public static final String FUNC_showFloatBar = "showFloatBar";
	public static final String FUNC_hideFloatBar = "hideFloatBar";
	public static final String FUNC_logout = "logout";
	public static final String FUNC_showPlatformExitDialog = "showPlatformExitDialog";
}
