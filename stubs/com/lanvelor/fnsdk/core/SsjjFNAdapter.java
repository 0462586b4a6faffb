/*
 * Part of the stand-in for the FN SDK core (com.lanvelor.fnsdk.core), the outside sign-in, pay
 * and platform SDK; see SsjjFNSDK.
 */
package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.content.Intent;

import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUpdateListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;

/** The base of the SDK's plug-ins (its tools); SsjjFNSDK loads them by class name. */
public abstract class SsjjFNAdapter {

	/** True when name is one of names. */
	protected boolean isIn(String name, String... names) {
		for (String each : names) {
			if (each.equalsIgnoreCase(name)) {
				return true;
			}
		}
		return false;
	}

	public abstract boolean isSurportFunc(String funcName);
	public abstract void init(Activity activity, SsjjFNInitListener initListener);
	public abstract boolean invoke(Activity activity, String funcName, SsjjFNParams params, SsjjFNListener listener);
	public abstract void setUserListener(SsjjFNUserListener listener);
	public abstract void checkAndUpdateVersion(Activity activity, SsjjFNUpdateListener updateListener);
	public abstract void login(Activity activity);
	public abstract void logout(Activity activity);
	public abstract void setOauthData(Activity activity, String data);
	public abstract void logLoginFinish(String uid);
	public abstract void logSelectServer(String roleLevel, String userName, String serverId);
	public abstract void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName);
	public abstract void logCreateRole(String roleId, String roleName, String serverId, String serverName);
	public abstract void logRoleLevel(String roleLevel, String serverId);
	public abstract void pay(Activity activity, SsjjFNProduct productInfo, SsjjFNPayListener listener);
	public abstract void showUserCenter(Activity activity);
	public abstract void showFloatBar(Activity activity);
	public abstract void hideFloatBar(Activity activity);
	public abstract void showGameCenter(Activity activity);
	public abstract void showBBS(Activity activity);
	public abstract void switchUser(Activity activity);
	public abstract void share(Activity activity);
	public abstract void showPlatformExitDialog(SsjjFNExitDialogListener listener);
	public abstract void exit(SsjjFNExitListener listener);
	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
	public abstract void onNewIntent(Intent intent);
	public abstract void onStart();
	public abstract void onResume();
	public abstract void onRestart();
	public abstract void onPause();
	public abstract void onStop();
	public abstract void onDestroy();
}
