/*
 * Stand-in for the WeChat callback base activity of the login SDK. WeChat starts the app's
 * wxapi.WXEntryActivity with its answer; this base takes that intent and finishes.
 */
package com.ssjjsy.sdk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class WXEventHandlerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleIntent(getIntent());
	}

	private void handleIntent(Intent intent) {
		Log.i("WXEventHandler", "WeChat callback: " + intent);
		finish();
	}
}
