/*
 * Lifecycle, result, back-press, state-saving and touch hooks. DefaultSDK calls each registered
 * callback with them in registration order and ignores dispatchTouchEvent's return value.
 */
package com.zenbevio.plugin;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

public interface IActivityCallback{
	void onActivityResult(int requestCode, int resultCode, Intent data);
	void onBackPressed();
	void onCreate();
	void onStart();
	void onPause();
	void onResume();
	void onNewIntent(Intent intent);
	void onStop();
	void onDestroy();
	void onRestart();
	void onSaveInstanceState(Bundle outState);
	boolean dispatchTouchEvent(MotionEvent ev);
}
