package com.zenbevio.plugin;

import android.app.Activity;
import android.util.Log;

import com.zenbevio.union.sdk.FNPay;
import com.zenbevio.union.sdk.FNShare;
import com.zenbevio.union.sdk.FNUser;

/**
 * Builds the plug-in of each type with the activity given to init.
 */
public class PluginWrapper {
	private static PluginWrapper instance;
	private Activity context;

	public static PluginWrapper getInstance() {
		if (instance == null) {
			instance = new PluginWrapper();
		}
		return instance;
	}

	public void init(Activity context) {
		this.context = context;
	}

	/**
	 * The plug-in for a Constants.PLUGIN_TYPE_* value; null for a type that has none (push,
	 * update).
	 */
	public Object initPlugin(int type) {
		Log.e(Constants.TAG, "PluginWrapper initPlugin:" + type);
		switch (type) {
		case Constants.PLUGIN_TYPE_USER:
			return new FNUser(context);
		case Constants.PLUGIN_TYPE_PAY:
			return new FNPay(context);
		case Constants.PLUGIN_TYPE_SHARE:
			return new FNShare(context);
		default:
			return null;
		}
	}
}
