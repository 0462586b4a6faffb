/*
 * Acts as a single instance in which initSDK must run first. It keeps the activity that logout and
 * exit later use, starts SsjjFNSDK, registers mUserListener and hands mActivityCallback to
 * DefaultSDK. Login, switch and logout answers come back through mUserListener and go to
 * DefaultSDK.onActionResult. Pay answers go to onPayResult and share answers to onActionResult.
 * The other methods pass game events, such as role creation or level, straight to SsjjFNSDK.
 */
package com.zenbevio.union.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;
import com.zenbevio.plugin.ActivityCallbackAdapter;
import com.zenbevio.plugin.DefaultSDK;
import com.zenbevio.plugin.SDKCode;

/**
 * The plug-ins' way to the FN SDK: hands their calls and the activity's lifecycle on to SsjjFNSDK
 * and reports its answers through DefaultSDK with SDKCode's codes.
 */
public class FNSDK {
	private String TAG = "Android unity--->";
	private static FNSDK instance;
	private Activity mActivity;
	/**
	 * Set by login or switch and cleared by logout; only onLogSelectServer reads it.
	 */
	private SsjjFNUser mUser;

	public static FNSDK getInstance() {
		if (instance == null) {
			instance = new FNSDK();
		}
		return instance;
	}

	/**
	 * Forwards eight lifecycle events to SsjjFNSDK; onBackPressed, onCreate, onSaveInstanceState
	 * and dispatchTouchEvent keep the adapter's empty bodies.
	 */
	private ActivityCallbackAdapter mActivityCallback = new ActivityCallbackAdapter() {
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			SsjjFNSDK.getInstance().onActivityResult(requestCode, resultCode, data);
		}

		@Override
		public void onNewIntent(Intent intent) {
			SsjjFNSDK.getInstance().onNewIntent(intent);
		}

		@Override
		public void onStart() {
			SsjjFNSDK.getInstance().onStart();
		}

		@Override
		public void onResume() {
			SsjjFNSDK.getInstance().onResume();
		}

		@Override
		public void onPause() {
			SsjjFNSDK.getInstance().onPause();
		}

		@Override
		public void onStop() {
			SsjjFNSDK.getInstance().onStop();
		}

		@Override
		public void onRestart() {
			SsjjFNSDK.getInstance().onRestart();
		}

		@Override
		public void onDestroy() {
			SsjjFNSDK.getInstance().onDestroy();
		}
	};

	private SsjjFNUserListener mUserListener = new SsjjFNUserListener() {
		@Override
		public void onLoginSucceed(SsjjFNUser user) {
			mUser = user;
			// The uid is the only user data reported to DefaultSDK; the whole user is kept in
			// mUser.
			DefaultSDK.getInstance().onActionResult(SDKCode.CODE_LOGIN_SUCCESS, user.uid);
		}

		@Override
		public void onSwitchUser(SsjjFNUser user) {
			mUser = user;
			// A switch is reported with the login-success code, so the game handles it as a new
			// login with the new uid.
			DefaultSDK.getInstance().onActionResult(SDKCode.CODE_LOGIN_SUCCESS, user.uid);
		}

		@Override
		public void onLoginFailed(String errMsg) {
			DefaultSDK.getInstance().onActionResult(SDKCode.CODE_LOGIN_FAIL, errMsg);
		}

		@Override
		public void onLoginCancel() {
			DefaultSDK.getInstance().onActionResult(SDKCode.CODE_LOGIN_CANCEL, "");
		}

		@Override
		public void onLogout() {
			// Cleared so that onLogSelectServer sends an empty name after logout.
			mUser = null;
			DefaultSDK.getInstance().onActionResult(SDKCode.CODE_LOGOUT_SUCCESS, "");
		}

		@Override
		public void onLogoutException(String errorMsg) {
			DefaultSDK.getInstance().onActionResult(SDKCode.CODE_LOGOUT_FAIL, errorMsg);
		}
	};

	public void initSDK(Activity activity) {
		mActivity = activity;
		// Success or failure of init is only logged; nothing is reported through DefaultSDK.
		SsjjFNSDK.getInstance().init(activity, new SsjjFNInitListener() {
			@Override
			public void onSucceed() {
				Log.e(TAG, "FNSDK init succeeded");
			}

			@Override
			public void onFailed(String errMsg) {
				Log.e(TAG, "FNSDK init failed: " + errMsg);
			}
		});
		SsjjFNSDK.getInstance().setUserListener(mUserListener);
		DefaultSDK.getInstance().setActivityCallback(mActivityCallback);
	}

	/**
	 * Results come back later through mUserListener, not from this call.
	 */
	public void login(Activity activity) {
		SsjjFNSDK.getInstance().login(activity);
	}

	public void switchLogin(Activity activity) {
		SsjjFNSDK.getInstance().switchUser(activity);
	}

	public void logout() {
		// Uses the activity from initSDK, not a caller's, so initSDK must have run.
		SsjjFNSDK.getInstance().logout(mActivity);
	}

	public void exit() {
		SsjjFNSDK.getInstance().exit(new SsjjFNExitListener() {
			@Override
			public void onCompleted() {
				// Closes the activity given to initSDK once the SDK's exit flow completes.
				mActivity.finish();
			}
		});
	}

	public void LogLoginFinish(String uid) {
		SsjjFNSDK.getInstance().logLoginFinish(uid);
	}

	public void onCreateRole(String roleId, String roleName, String serverId, String serverName, String roleLevel) {
		SsjjFNSDK.getInstance().logCreateRole(roleId, roleName, serverId, serverName);
	}

	public void submitExtraData(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
		SsjjFNSDK.getInstance().logEnterGame(roleId, roleName, roleLevel, serverId, serverName);
	}

	/**
	 * Reports the role's new level for the given server.
	 */
	public void onUpgrade(String roleLevel, String serverId) {
		SsjjFNSDK.getInstance().logRoleLevel(roleLevel, serverId);
	}

	public void onLogSelectServer(String roleLevel, String serverId) {
		// Without a logged-in user the name is sent as an empty string.
		SsjjFNSDK.getInstance().logSelectServer(roleLevel, mUser == null ? "" : mUser.name, serverId);
	}

	public void pay(Activity activity, String orderId, String productName, String productDesc, String price,
			String productCount, int rate, String productId, String coinName, String callbackInfo, String serverId,
			String roleName, String roleId, String level) {
		// Each argument is copied to the product field of the same name; only rate is a number.
		SsjjFNProduct product = new SsjjFNProduct();
		product.orderId = orderId;
		product.productName = productName;
		product.productDesc = productDesc;
		product.price = price;
		product.productCount = productCount;
		product.rate = rate;
		product.productId = productId;
		product.coinName = coinName;
		product.callbackInfo = callbackInfo;
		product.serverId = serverId;
		product.roleName = roleName;
		product.roleId = roleId;
		product.level = level;
		SsjjFNSDK.getInstance().pay(activity, product, new SsjjFNPayListener() {
			@Override
			public void onSucceed() {
				// Success and cancel carry an empty message; failure passes the SDK's text on.
				DefaultSDK.getInstance().onPayResult(SDKCode.CODE_PAY_SUCCESS, "");
			}

			@Override
			public void onFailed(String errMsg) {
				DefaultSDK.getInstance().onPayResult(SDKCode.CODE_PAY_FAIL, errMsg);
			}

			@Override
			public void onCancel() {
				DefaultSDK.getInstance().onPayResult(SDKCode.CODE_PAY_CANCEL, "");
			}
		});
	}

	public void share(Activity activity, String path, String title, String description, String url) {
		SsjjFNParams params = new SsjjFNParams();
		params.add(SpecialApi4399.PARAM_KEY_SHARE_ITEM_IMAGE_PATH, path);
		params.add(SpecialApi4399.PARAM_KEY_SHARE_ITEM_TITLE, title);
		params.add(SpecialApi4399.PARAM_KEY_SHARE_ITEM_DESC, description);
		params.add(SpecialApi4399.PARAM_KEY_SHARE_ITEM_LINK, url);
		// Sharing goes through the generic invoke call, with the share api id and these four
		// params.
		SsjjFNSDK.getInstance().invoke(activity, SpecialApi4399.API_4399Share, params, new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams params) {
				// Only CODE_SUCCEED counts as success; any other code is reported, with its msg,
				// as a failed share.
				DefaultSDK.getInstance().onActionResult(code == SpecialApi4399.CODE_SUCCEED
						? SDKCode.CODE_SHARE_SUCCESS : SDKCode.CODE_SHARE_FAILED, msg);
			}
		});
	}
}
