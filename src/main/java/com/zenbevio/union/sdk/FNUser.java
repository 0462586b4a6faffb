/*
 * Account plugin built on UserAdapter. Each overridden call first runs the adapter's own version,
 * then sends the same arguments to FNSDK. The constructor initialises FNSDK with the Activity, so
 * the SDK is set up before any call can reach this object.
 */
package com.zenbevio.union.sdk;

import android.app.Activity;
import android.util.Log;

import com.zenbevio.plugin.UserAdapter;

public class FNUser extends UserAdapter {
	
	private Activity context;
	public FNUser(Activity context){
		Log.e("unity","FNUser");
		this.context = context;
		// initSDK runs once for each FNUser created. login and switchLogin later reuse this same
		// Activity.
		FNSDK.getInstance().initSDK(context);
	}
	
	@Override
	public void login() {
		super.login();
		FNSDK.getInstance().login(context);
	}

	@Override
	public void switchLogin() {
		super.switchLogin();
		FNSDK.getInstance().switchLogin(context);
	}

	@Override
	public void logout() {
		super.logout();
		// logout and exit send no Activity to FNSDK, unlike login and switchLogin.
		FNSDK.getInstance().logout();
	}

	@Override
	public void exit() {
		super.exit();
		FNSDK.getInstance().exit();
	}

	@Override
	public void LogLoginFinish(String message) {
		super.LogLoginFinish(message);
		FNSDK.getInstance().LogLoginFinish(message);
	}

	@Override
	public void onCreateRole(String roleId, String roleName,
			String serverId, String serverName, String roleLevel) {
		super.onCreateRole(roleId, roleName, serverId, serverName, roleLevel);
		FNSDK.getInstance().onCreateRole(roleId, roleName, serverId, serverName, roleLevel);
	}

	@Override
	public void submitExtraData(String roleId, String roleName,
			String roleLevel, String serverId, String serverName) {
		super.submitExtraData(roleId, roleName, roleLevel, serverId, serverName);
		FNSDK.getInstance().submitExtraData(roleId, roleName, roleLevel, serverId, serverName);
	}

	@Override
	public void onUpgrade(String roleLevel, String serverId) {
		super.onUpgrade(roleLevel, serverId);
		FNSDK.getInstance().onUpgrade(roleLevel, serverId);
	}

	@Override
	public void onLogSelectServer(String roleLevel, String serverId) {
		super.onLogSelectServer(roleLevel, serverId);
		FNSDK.getInstance().onLogSelectServer(roleLevel, serverId);
	}
}
