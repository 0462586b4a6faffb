/*
 * Part of the stand-in for the FN SDK core (com.lanvelor.fnsdk.core), the outside sign-in, pay
 * and platform SDK; see SsjjFNSDK.
 */
package com.lanvelor.fnsdk.core;

import android.util.Log;

public class LogUtil {

	public static final String TAG = "FNSDK";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
