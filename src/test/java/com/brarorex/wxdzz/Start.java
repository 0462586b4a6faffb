package com.brarorex.wxdzz;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.wx.MainActivity;
import com.talnonor.union.UnityMainActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches each Unity activity as Android does, with Robolectric as the host, lets the
 * main looper run and prints what each sent to Unity. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		launch(UnityMainActivity.class);
		launch(MainActivity.class);
	}

	private static void launch(Class<? extends android.app.Activity> activity) {
		ShadowLog.clear();
		Robolectric.buildActivity(activity).setup();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== " + activity.getName() + " sent to Unity:");
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
			System.out.println("   " + item.msg);
		}
	}
}
