/*
 * Account front end kept as one shared instance: init() fetches the IUser plugin from
 * PluginWrapper, and every other method forwards to it. init() must run first. While the plugin is
 * null, void calls do nothing, isSupport returns false and the string getters return an empty
 * string, so callers never see a null from this class.
 */
package com.zenbevio.sdk;

import android.util.Log;

import com.zenbevio.plugin.IUser;
import com.zenbevio.plugin.PluginWrapper;

import org.json.JSONException;

/**
 * 用户类的SDK接口
 *
 */
public class SDKUser {
	/**
	 * Log tag, used here only by init().
	 */
	private String TAG = "Android unity--->";
	private IUser userPlugin;
	private static SDKUser instance;

	public static SDKUser getInstance() {
		if (instance == null) {
			instance = new SDKUser();
		}
		return instance;
	}

	public void init() {
		Log.e(TAG, "SDKUser init");
		// Each call asks PluginWrapper again and overwrites the stored plugin, so calling init()
		// twice replaces the earlier plugin object.
		userPlugin = (IUser) PluginWrapper.getInstance().initPlugin(IUser.PLUGIN_TYPE);

	}

	public void login() {
		if (userPlugin != null) {
			userPlugin.login();
		}
	}
	public void loginQQ() {
		if (userPlugin != null) {
			userPlugin.loginQQ();
		}
	}
	public void loginWeChat() {
		if (userPlugin != null) {
			userPlugin.loginWeChat();
		}
	}
	public void switchLogin() {
		if (userPlugin != null) {
			userPlugin.switchLogin();
		}
	}
	public void openCenter() {
		if (userPlugin != null) {
			userPlugin.openCenter();
		}
	}

	/**
	 * Unlike the other action methods, this one takes the message as given and forwards it without
	 * any check of its own.
	 */
	public void LogLoginFinish(String message) {
		if (userPlugin != null) {
			userPlugin.LogLoginFinish(message);
		}

	}

	public void logout() {
		if (userPlugin != null) {
			userPlugin.logout();
		}
	}

	public void onLogSelectServer(String roleLevel, String serverId) {
		if (userPlugin != null) {
			userPlugin.onLogSelectServer(roleLevel, serverId);
		}
	}

	public void submitExtraData(String roleId, String roleName,
			String roleLevel, String serverId, String serverName) {
		if (userPlugin != null) {
			userPlugin.submitExtraData(roleId, roleName, roleLevel, serverId,
					serverName);
		}
	}

	public void onCreateRole(String roleId, String roleName,
			String serverId, String serverName, String roleLevel) {
		if (userPlugin != null) {
			userPlugin.onCreateRole(roleId, roleName, serverId, serverName,
					roleLevel);
		}
	}

	public void onUpgrade(String roleLevel, String serverId) {
		if (userPlugin != null) {
			userPlugin.onUpgrade(roleLevel, serverId);
		}

	}

	public void exit() {
		if (userPlugin != null) {
			userPlugin.exit();
		}
	}

	/**
	 * The result is an empty string in two cases: when there is no plugin, and when the plugin
	 * throws JSONException. In the second case the stack trace is printed first. A caller
	 * therefore cannot tell either case from a plugin that really returned an empty string.
	 */
	public String getParameters() {
		String ret;
		if (userPlugin == null)
			ret = "";
		else
			try {
				ret = userPlugin.getParameters();
			} catch (JSONException e) {
				e.printStackTrace();
				ret = "";
			}

		return ret;
	}

	public void realNameRegister() {
		if (userPlugin != null) {
			userPlugin.realNameRegister();
		}
	}

	public void queryAntiAddiction() {
		if (userPlugin != null) {
			userPlugin.queryAntiAddiction();
		}
	}

	/**
	 * Without a plugin, every key is reported as unsupported.
	 */
	public boolean isSupport(String key) {
		return userPlugin == null ? false : userPlugin.isSupport(key);
	}
	
	/**
	 * This getter and all the ones after it use the same guard: an empty string without a plugin,
	 * otherwise the plugin's value passed through as is.
	 */
	public String getSessionID(){
		return userPlugin == null ? "" : userPlugin.getSessionID();
	}
	
	public String getAccessToken() {
		return userPlugin == null ? "" : userPlugin.getAccessToken();
	}
	
	public String getSDKVersion() {
		return userPlugin == null ? "" : userPlugin.getSDKVersion();
	}
	
	public String getPluginVersion() {
		return userPlugin == null ? "" : userPlugin.getPluginVersion();
	}
	
	public String getChannelName() {
		return userPlugin == null ? "" : userPlugin.getChannelName();
	}
	
	public String getOpenID() {
		return userPlugin == null ? "" : userPlugin.getOpenID();
	}
	
	public String getUserID() {
		return userPlugin == null ? "" : userPlugin.getUserID();
	}
	
	public String getOpenKey() {
		return userPlugin == null ? "" : userPlugin.getOpenKey();
	}
	
	public String getPf() {
		return userPlugin == null ? "" : userPlugin.getPf();
	}
	
	public String getPfKey() {
		return userPlugin == null ? "" : userPlugin.getPfKey();
	}
	
	public String getVersionCode() {
		return userPlugin == null ? "" : userPlugin.getVersionCode();
	}
	
	public String getVersionName() {
		return userPlugin == null ? "" : userPlugin.getVersionName();
	}
}
