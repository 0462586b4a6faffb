/*
 * Drives MainActivity through Robolectric and checks each bridge call either by what reaches Unity
 * (sent, last) or by what the SDK logs (sdkLogged). Each test starts from an activity that is
 * already set up, with the looper drained. A login call only produces a result after signIn has
 * answered the SDK's window.
 */
package com.example.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.brarorex.wxdzz.HostTest;
import com.brarorex.wxdzz.wxapi.WXEntryActivity;
import com.zenbevio.plugin.Constants;
import com.zenbevio.plugin.DefaultSDK;
import com.zenbevio.plugin.ISDKListener;
import com.zenbevio.plugin.PluginWrapper;
import com.zenbevio.plugin.SDKCode;
import com.zenbevio.union.sdk.SpecialApi4399;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainActivityTest extends HostTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void launch() {
		// setup() runs create, start and resume, and the controller is kept so tests can walk the
		// rest of the lifecycle.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		idle();
	}

	@Test
	public void launchBuildsThePluginsAndTheLifecycleReachesTheSdk() {
		assertTrue(sdkLogged("tool: init -> tencent_location"));
		// The push plugin type yields no plugin here.
		assertNull(PluginWrapper.getInstance().initPlugin(Constants.PLUGIN_TYPE_PUSH));
		// Resume holds a wake lock and stop releases it, which is checked before and after
		// pause().stop().
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		// Clearing the log makes the lifecycle entries checked below come from these calls, not
		// from the launch.
		ShadowLog.clear();
		controller.pause().stop();
		idle();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		controller.restart().resume().pause().stop().destroy();
		idle();
		for (String call : new String[] { "onPause", "onStop", "onRestart", "onStart", "onResume", "onDestroy" }) {
			assertTrue(call, sdkLogged("sdk: " + call));
		}
	}

	@Test
	public void loginCancelSwitchAndLogoutAnswerUnity() {
		activity.login();
		signIn("Tom");
		// The SDK's sign-in line ends with the value sent to Unity, so the two are compared
		// instead of a fixed id.
		assertTrue(sdkLogged("sdk: signed in Tom as " + last("LoginResult")));
		activity.login();
		signIn(null);
		// A cancelled sign-in sends an empty LoginResult.
		assertEquals("", last("LoginResult"));
		activity.switchLogin();
		signIn("Ann");
		assertTrue(sdkLogged("sdk: signed in Ann as " + last("LoginResult")));
		// Three results: Tom, the cancel, and Ann after switchLogin.
		assertEquals(3, sent("LoginResult").size());
		activity.logout();
		assertEquals(Collections.singletonList(""), sent("LogoutCB"));
	}

	@Test
	public void gameEventsReachTheSdkInTheirOrder() {
		activity.login();
		signIn("Tom");
		activity.LogLoginFinish("1001");
		activity.LogSelectServer("10", "s1");
		activity.onCreateRole("r1", "Hero", "s1", "One");
		// submitExtraData reaches the SDK as logEnterGame.
		activity.submitExtraData("r1", "Hero", "10", "s1", "One");
		activity.onUpgrade("11", "s1");
		idle();
		assertTrue(sdkLogged("sdk: logLoginFinish(1001)"));
		// logSelectServer carries the signed-in name Tom, although the activity call passed only
		// the server id and name.
		assertTrue(sdkLogged("sdk: logSelectServer(10, Tom, s1)"));
		assertTrue(sdkLogged("sdk: logCreateRole(r1, Hero, s1, One)"));
		assertTrue(sdkLogged("sdk: logEnterGame(r1, Hero, 10, s1, One)"));
		assertTrue(sdkLogged("sdk: logRoleLevel(11, s1)"));
	}

	@Test
	public void payReachesTheBillingStandInAndComesBackUnpaid() {
		List<Integer> results = new ArrayList<Integer>();
		DefaultSDK.getInstance().setSDKListener(new ISDKListener() {
			@Override
			public void onPayResult(int ret, String msg) {
				results.add(ret);
			}

			@Override
			public void onActionResult(int ret, String msg) {
			}
		});
		activity.pay("o1", "Gems", "60 gems", "6.00", "60", 10, "p1", "gem", "cb", "s1", "Hero", "r1", "12");
		idle();
		assertTrue(sdkLogged("sdk: pay o1|Gems|60 gems|6.00|60|10|p1|gem|cb|s1|Hero|r1|12"));
		// The pay call gives the listener set here exactly one result, CODE_PAY_FAIL.
		assertEquals(Collections.singletonList(SDKCode.CODE_PAY_FAIL), results);
	}

	@Test
	public void versionAndDeviceInfoAnswerUnity() {
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		activity.getVersionCode();
		assertEquals("1", last("getVersionCodeInfo"));
		activity.GetDeviceInfo();
		activity.GetDeviceInfo();
		List<String> infos = sent("ReceiveDeviceInfo");
		assertEquals(2, infos.size());
		// Splitting with limit -1 keeps trailing empty fields, so the count is 11 even when the
		// last values are empty.
		assertEquals(11, infos.get(0).split("\\|", -1).length);
		// The first field is the same across the two calls.
		assertEquals(infos.get(0).split("\\|")[0], infos.get(1).split("\\|")[0]);
		// Util.getDevID agrees with the id DeviceUuidFactory derives for this activity.
		assertEquals(Util.getDevID(), new DeviceUuidFactory(activity).getDeviceUuid().toString());
	}

	@Test
	public void shareAndExitGoThroughTheSdk() {
		activity.shareImage("/p.png", "t", "d", "http://example.invalid/");
		idle();
		// The four share parameters reach the SDK together as one map.
		assertTrue(sdkLogged("sdk: open page share {4399_param_share_item_desc=d, 4399_param_share_item_image_path=/p.png,"
				+ " 4399_param_share_item_link=http://example.invalid/, 4399_param_share_item_title=t}"));
		activity.exit();
		idle();
		assertTrue(sdkLogged("tool: exit"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void utilHelpers() {
		Util.createShortCut();
		Util.createShortCut();
		List<Intent> shortcuts = new ArrayList<Intent>();
		for (Intent broadcast : shadowOf(activity.getApplication()).getBroadcastIntents()) {
			if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(broadcast.getAction())) {
				shortcuts.add(broadcast);
			}
		}
		// Two createShortCut calls broadcast the install-shortcut intent only once.
		assertEquals(1, shortcuts.size());
		assertEquals("wxdzz", shortcuts.get(0).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		assertEquals("1.0", Util.getVersionName());
		assertEquals("com.brarorex.wxdzz", Util.getProductName());
		String[] sides = Util.getResolutionRatio().split("\\*");
		// The resolution is "width*height", with the first side no smaller than the second.
		assertTrue(Integer.parseInt(sides[0]) >= Integer.parseInt(sides[1]));
		assertTrue(Long.parseLong(Util.getBootTimeLength()) >= 0);
		assertEquals(activity.getSystemService(android.net.wifi.WifiManager.class).getConnectionInfo().getMacAddress(),
				Util.getPhoneMAC());
	}

	@Test
	public void weChatsCallbackActivityTakesTheIntentAndFinishes() {
		Intent callback = new Intent().putExtra("_wxapi_command_type", 1);
		// The callback activity finishes during setup when it is given a command type extra of 1.
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class, callback).setup().get().isFinishing());
	}

	@Test
	public void assiFuncNames() {
		assertEquals("论坛", SpecialApi4399.AssiFunc.getNameById(SpecialApi4399.AssiFunc.WEB_BBS));
		// An unknown id such as 0 gets a fallback name instead of null.
		assertEquals("新东西?", SpecialApi4399.AssiFunc.getNameById(0));
	}
}
