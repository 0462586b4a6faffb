/*
 * Share plugin that logs each request and passes the path, title, description and link to FNSDK
 * together with the Activity captured at construction.
 */
package com.zenbevio.union.sdk;

import android.app.Activity;
import android.util.Log;

import com.zenbevio.plugin.IShare;

public class FNShare implements IShare {
	private String TAG = "Android unity--->";
	private Activity context;
	public FNShare(Activity context){
		this.context = context;
	}
	@Override
	public void share(String path, String title, String description, String url) {
		Log.e(TAG, "进入分享");
		FNSDK.getInstance().share(context, path, title, description, url);
	}

}
