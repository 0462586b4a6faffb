/*
 * Shared base for the Robolectric tests: before each test it drops SDK singletons that still hold
 * an earlier test's context, and it reads what Unity received from log entries under
 * UnityPlayer.TAG shaped "Driver.<method>: <message>". Tests call the code, answer the SDK's
 * sign-in window with signIn, then check results with sent, last or sdkLogged. Each reading helper
 * idles the main looper first so that posted work has run.
 */
package com.brarorex.wxdzz;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.talnonor.union.download.Dao;
import com.unity3d.player.UnityPlayer;
import com.zenbevio.plugin.DefaultSDK;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Robolectric as the host: each test is a fresh process; Unity's messages are read from the log. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {

	/** Singletons that hold the context of an earlier test's application. */
	@Before
	public void freshProcess() throws Exception {
		for (Class<?> singleton : new Class<?>[] { DefaultSDK.class, Dao.class }) {
			Field instance = singleton.getDeclaredField("instance");
			instance.setAccessible(true);
			// A Dao left over from the earlier test is closed before the reference to it is
			// dropped.
			if (instance.get(null) instanceof Dao) {
				((Dao) instance.get(null)).close();
			}
			// Each listed class must declare a static field named instance, or getDeclaredField
			// throws and every test's setup fails.
			instance.set(null, null);
		}
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What Unity's "Driver" received in method, in order. */
	public static List<String> sent(String method) {
		// Idling first lets messages posted to the main looper reach the log before it is read.
		idle();
		List<String> messages = new ArrayList<String>();
		String prefix = "Driver." + method + ": ";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
			if (item.msg.startsWith(prefix)) {
				// Only the text after the prefix is kept, so "Driver.LoginResult: Tom|x" gives
				// "Tom|x".
				messages.add(item.msg.substring(prefix.length()));
			}
		}
		return messages;
	}

	public static String last(String method) {
		List<String> messages = sent(method);
		// null means Unity never got that method, which differs from an empty message.
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	/** Answers the SDK's sign-in window with name (null: Cancel). */
	public static void signIn(String name) {
		idle();
		// The latest dialog must be an AlertDialog holding an EditText with id android.R.id.edit,
		// or a cast fails.
		AlertDialog window = (AlertDialog) ShadowDialog.getLatestDialog();
		if (name == null) {
			window.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		} else {
			((EditText) window.findViewById(android.R.id.edit)).setText(name);
			window.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		}
		idle();
	}

	public static boolean sdkLogged(String text) {
		// Matches whole messages under the FNSDK tag exactly, so part of a message is not found.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FNSDK")) {
			if (item.msg.equals(text)) {
				return true;
			}
		}
		return false;
	}
}
