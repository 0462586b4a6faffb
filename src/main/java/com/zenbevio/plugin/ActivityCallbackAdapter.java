/*
 * FNSDK subclasses this and overrides only the lifecycle methods it forwards, so onBackPressed,
 * onCreate, onSaveInstanceState and dispatchTouchEvent stay empty there.
 */
package com.zenbevio.plugin;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

/**
 * Every method here does nothing, so a plug-in overrides only the activity events it needs.
 */
public class ActivityCallbackAdapter implements IActivityCallback {
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public void onCreate() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The one method with a result; a subclass that does not override it always answers false.
		return false;
	}
}
