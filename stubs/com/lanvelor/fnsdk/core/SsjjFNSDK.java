/*
 * Stand-in for the FN SDK core (com.lanvelor.fnsdk.core), the outside sign-in, pay and platform
 * SDK, which can't be had here. It loads its tool plug-in by class name, as the SDK loads its
 * tools, and hands calls on to it. Sign-in is a plain window, platform pages are only logged,
 * there is never a newer version, and pay is a billing stand-in that always answers unpaid.
 */
package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.entity.SsjjFNTag;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUpdateListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

public class SsjjFNSDK {

	private static final List<String> TOOLS = Arrays.asList("com.lanvelor.fnsdk.tool.tencent_location.FNToolAdapter");
	private static final List<String> FUNCS = Arrays.asList(SsjjFNTag.FUNC_showBBS, SsjjFNTag.FUNC_showUserCenter,
			SsjjFNTag.FUNC_showGameCenter, SsjjFNTag.FUNC_showFloatBar, SsjjFNTag.FUNC_hideFloatBar,
			SsjjFNTag.FUNC_logout, SsjjFNTag.FUNC_showPlatformExitDialog);

	private static final String SHARE = "4399Share";

	private static SsjjFNSDK instance;
	private final List<SsjjFNAdapter> tools = new ArrayList<SsjjFNAdapter>();
	private Activity activity;
	private SsjjFNUserListener userListener;

	public static SsjjFNSDK getInstance() {
		if (instance == null) {
			instance = new SsjjFNSDK();
		}
		return instance;
	}

	public void init(Activity activity, SsjjFNInitListener listener) {
		this.activity = activity;
		tools.clear();
		for (String name : TOOLS) {
			try {
				SsjjFNAdapter tool = (SsjjFNAdapter) Class.forName(name).getDeclaredConstructor().newInstance();
				tool.init(activity, null);
				tools.add(tool);
			} catch (ReflectiveOperationException e) {
				LogUtil.e("sdk: tool not loaded " + name + ": " + e);
			}
		}
		listener.onSucceed();
	}

	public boolean isSurportFunc(String funcName) {
		if (FUNCS.contains(funcName)) {
			return true;
		}
		for (SsjjFNAdapter tool : tools) {
			if (tool.isSurportFunc(funcName)) {
				return true;
			}
		}
		return false;
	}

	/** Shares itself, else hands the call to the tool that supports it; false when none does. */
	public boolean invoke(Activity activity, String funcName, SsjjFNParams params, SsjjFNListener listener) {
		if (SHARE.equals(funcName)) {
			openPage("share " + params);
			listener.onCallback(1, "", params);
			return true;
		}
		for (SsjjFNAdapter tool : tools) {
			if (tool.isSurportFunc(funcName)) {
				return tool.invoke(activity, funcName, params, listener);
			}
		}
		return false;
	}

	public void setUserListener(SsjjFNUserListener listener) {
		userListener = listener;
	}

	public void login(Activity activity) {
		signIn(activity, false);
	}

	public void switchUser(Activity activity) {
		signIn(activity, true);
	}

	/** The sign-in window: a name signs in, an empty name fails, Cancel cancels. */
	private void signIn(Activity activity, final boolean switchUser) {
		final EditText account = new EditText(activity);
		account.setId(android.R.id.edit);
		account.setHint("account name");
		new AlertDialog.Builder(activity).setTitle(switchUser ? "Switch user" : "Sign in").setView(account)
				.setCancelable(false)
				.setPositiveButton("Sign in", (dialog, which) -> {
					String name = account.getText().toString().trim();
					if (name.isEmpty()) {
						userListener.onLoginFailed("no account name given");
						return;
					}
					SsjjFNUser user = new SsjjFNUser();
					user.name = name;
					user.uid = String.valueOf(name.hashCode() & 0x7fffffff);
					user.ext = UUID.randomUUID().toString();
					LogUtil.i("sdk: signed in " + user.name + " as " + user.uid);
					if (switchUser) {
						userListener.onSwitchUser(user);
					} else {
						userListener.onLoginSucceed(user);
					}
				})
				.setNegativeButton("Cancel", (dialog, which) -> userListener.onLoginCancel())
				.show();
	}

	public void logout(Activity activity) {
		LogUtil.i("sdk: logout");
		userListener.onLogout();
	}

	private void handOn(String call, Consumer<SsjjFNAdapter> toolCall) {
		LogUtil.i("sdk: " + call);
		for (SsjjFNAdapter tool : tools) {
			toolCall.accept(tool);
		}
	}

	public void logLoginFinish(String uid) {
		handOn("logLoginFinish(" + uid + ")", tool -> tool.logLoginFinish(uid));
	}

	public void logSelectServer(String roleLevel, String userName, String serverId) {
		handOn("logSelectServer(" + roleLevel + ", " + userName + ", " + serverId + ")",
				tool -> tool.logSelectServer(roleLevel, userName, serverId));
	}

	public void logCreateRole(String roleId, String roleName, String serverId, String serverName) {
		handOn("logCreateRole(" + roleId + ", " + roleName + ", " + serverId + ", " + serverName + ")",
				tool -> tool.logCreateRole(roleId, roleName, serverId, serverName));
	}

	public void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
		handOn("logEnterGame(" + roleId + ", " + roleName + ", " + roleLevel + ", " + serverId + ", " + serverName + ")",
				tool -> tool.logEnterGame(roleId, roleName, roleLevel, serverId, serverName));
	}

	public void logRoleLevel(String roleLevel, String serverId) {
		handOn("logRoleLevel(" + roleLevel + ", " + serverId + ")", tool -> tool.logRoleLevel(roleLevel, serverId));
	}

	public void exit(SsjjFNExitListener listener) {
		handOn("exit", tool -> tool.exit(null));
		listener.onCompleted();
	}

	public void showPlatformExitDialog(final SsjjFNExitDialogListener listener) {
		new AlertDialog.Builder(activity).setTitle("Exit").setMessage("Leave the game?")
				.setPositiveButton("Exit", (dialog, which) -> listener.onExit())
				.setNegativeButton("Cancel", (dialog, which) -> listener.onCancel())
				.show();
	}

	public void checkAndUpdateVersion(Activity activity, SsjjFNUpdateListener listener) {
		LogUtil.i("sdk: no newer version");
		listener.onNotNewVersion();
	}

	public void pay(Activity activity, SsjjFNProduct product, SsjjFNPayListener listener) {
		LogUtil.i("sdk: pay " + product);
		listener.onFailed("unpaid: no billing service here");
	}

	private void openPage(String page) {
		LogUtil.i("sdk: open page " + page);
	}

	public void showBBS(Activity activity) {
		openPage("BBS");
	}

	public void showUserCenter(Activity activity) {
		openPage("user center");
	}

	public void showGameCenter(Activity activity) {
		openPage("game center");
	}

	public void showFloatBar(Activity activity) {
		openPage("float bar");
	}

	public void hideFloatBar(Activity activity) {
		LogUtil.i("sdk: hide float bar");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		handOn("onActivityResult", tool -> tool.onActivityResult(requestCode, resultCode, data));
	}

	public void onNewIntent(Intent intent) {
		handOn("onNewIntent", tool -> tool.onNewIntent(intent));
	}

	public void onStart() {
		handOn("onStart", SsjjFNAdapter::onStart);
	}

	public void onResume() {
		handOn("onResume", SsjjFNAdapter::onResume);
	}

	public void onPause() {
		handOn("onPause", SsjjFNAdapter::onPause);
	}

	public void onStop() {
		handOn("onStop", SsjjFNAdapter::onStop);
	}

	public void onRestart() {
		handOn("onRestart", SsjjFNAdapter::onRestart);
	}

	public void onDestroy() {
		handOn("onDestroy", SsjjFNAdapter::onDestroy);
	}
}
