/*
 * Stand-in for the Unity engine's player view (com.unity3d.player). A plain view; the game's
 * scripts are not run. UnitySendMessage logs each message under the tag TAG as
 * "object.method: message", which is how runs and tests read what the game would receive.
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class UnityPlayer extends View {

	public static final String TAG = "UnitySendMessage";

	public UnityPlayer(Context context) {
		super(context);
	}

	public static void UnitySendMessage(String object, String method, String message) {
		Log.i(TAG, object + "." + method + ": " + message);
	}

	public void quit() {
		Log.i("UnityPlayer", "quit");
	}

	public void pause() {
		Log.i("UnityPlayer", "pause");
	}

	public void resume() {
		Log.i("UnityPlayer", "resume");
	}
}
