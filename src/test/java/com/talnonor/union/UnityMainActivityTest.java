/*
 * Exercises UnityMainActivity, the Unity bridge, through Robolectric. Each test launches a fresh
 * activity, calls the methods Unity would call, and checks the messages Unity receives, the SDK
 * log, or Android's shadowed services: location, notifications, alarms, media player and dialogs.
 * Results are read through HostTest's sent and last. Several tests first stage device state on the
 * shadows, because the activity reads that state when it is called.
 */
package com.talnonor.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import com.brarorex.wxdzz.HostTest;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.talnonor.union.config.Config;
import com.talnonor.union.photo.PhotoShot;
import com.tencent.map.geolocation.TencentLocationManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class UnityMainActivityTest extends HostTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private ActivityController<UnityMainActivity> controller;
	private UnityMainActivity activity;

	@Before
	public void launch() {
		// There is no idle here, because sent and last idle the main looper before reading.
		controller = Robolectric.buildActivity(UnityMainActivity.class).setup();
		activity = controller.get();
	}

	@Test
	public void launchInitsTheSdkSendsDeviceInfoAndLifecycleCodes() {
		// The launch sends exactly one InitFNSDKOKTip and a ReceiveDeviceInfo of nine fields,
		// counted with limit -1 so that empty trailing fields count.
		assertEquals(1, sent("InitFNSDKOKTip").size());
		assertEquals(9, last("ReceiveDeviceInfo").split("\\|", -1).length);
		assertTrue(sdkLogged("tool: init -> tencent_location"));
		// The launch keeps the screen on.
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		controller.pause().stop().restart().resume().newIntent(new Intent());
		activity.startActivityForResult(new Intent(Intent.ACTION_VIEW), 5);
		shadowOf(activity).receiveResult(new Intent(Intent.ACTION_VIEW), Activity.RESULT_OK, null);
		controller.pause().stop().destroy();
		// The codes line up with the calls in order: onStart 2, onResume 3, then onPause 6, onStop
		// 4, onRestart 5, onStart 2, onResume 3, onNewIntent 0, the activity result 1, and finally
		// onPause 6, onStop 4, onDestroy 7; onCreate sends nothing.
		assertEquals(Arrays.asList("2", "3", "6", "4", "5", "2", "3", "0", "1", "6", "4", "7"), sent("LifeCycleCB"));
	}

	@Test
	public void signInWindowLogsInAgainAfterFailureOrCancelThenSwitchesAndLogsOut() {
		activity.login();
		// An empty name counts as a failed sign-in: LoginResult "0" is sent and the window comes
		// back, which is why the next signIn needs no new login() call.
		signIn("");
		assertEquals(Collections.singletonList("0"), sent("LoginResult"));
		signIn(null);
		assertEquals(Arrays.asList("0", "0"), sent("LoginResult"));
		// A cancel also sends "0", the window still comes back, and IsLogin stays 0.
		assertEquals(0, activity.IsLogin());
		signIn("Tom");
		String[] fields = last("LoginResult").split("\\|", -1);
		assertEquals(7, fields.length);
		assertEquals("Tom", fields[0]);
		// Fields 3 to 6 of a sign-in result are fixed; fields 1 and 2 vary and are not checked.
		assertEquals(Arrays.asList("false", "4399jm", "274", "4399jm"), Arrays.asList(fields).subList(3, 7));
		assertEquals(1, activity.IsLogin());

		// switchUser goes straight to the SDK and answers with a SwitchUserCB of the same
		// seven-field shape, led by the new name.
		SsjjFNSDK.getInstance().switchUser(activity);
		signIn("Ann");
		assertEquals(7, last("SwitchUserCB").split("\\|", -1).length);
		assertTrue(last("SwitchUserCB").startsWith("Ann|"));
		activity.logout();
		assertEquals(Collections.singletonList(""), sent("LogoutCB"));
	}

	@Test
	public void gameEventsReachTheSdkAndItsTool() {
		activity.LogLoginFinish("1001");
		// The three-argument LogSelectServer passes the name through unchanged.
		activity.LogSelectServer("10", "Tom", "s1");
		activity.LogCreateRole("r1", "Hero", "s1", "One");
		activity.LogEnterGame("r1", "Hero", "10", "s1", "One");
		activity.LogRoleLevel("11", "s1");
		assertTrue(sdkLogged("sdk: logLoginFinish(1001)"));
		// LogLoginFinish also reaches the SDK's tool; the other events are checked on the SDK
		// only.
		assertTrue(sdkLogged("tool: logLoginFinish(1001)"));
		assertTrue(sdkLogged("sdk: logSelectServer(10, Tom, s1)"));
		assertTrue(sdkLogged("sdk: logCreateRole(r1, Hero, s1, One)"));
		assertTrue(sdkLogged("sdk: logEnterGame(r1, Hero, 10, s1, One)"));
		assertTrue(sdkLogged("sdk: logRoleLevel(11, s1)"));
	}

	@Test
	public void getCitySendsTheProvinceOfAFixThenStopsTheUpdates() throws Exception {
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager locationManager = activity.getSystemService(LocationManager.class);
		shadowOf(locationManager).setLocationEnabled(true);
		Address address = new Address(Locale.CHINA);
		address.setAdminArea("广东省");
		// The location manager's geocoder is a private field, so it is reached by reflection to
		// preset the address that reverse lookup returns.
		Field geocoder = TencentLocationManager.class.getDeclaredField("geocoder");
		geocoder.setAccessible(true);
		shadowOf((Geocoder) geocoder.get(TencentLocationManager.getInstance(activity)))
				.setFromLocation(Collections.singletonList(address));

		activity.GetCity();
		// GetCity registers exactly one GPS listener and then waits for a fix.
		assertEquals(1, shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(23.1);
		fix.setLongitude(113.3);
		fix.setTime(System.currentTimeMillis());
		// The fix goes to that listener, whose address lookup yields the admin area sent back as
		// JavaCityBack.
		shadowOf(locationManager).simulateLocation(fix);

		assertEquals(Collections.singletonList("广东省"), sent("JavaCityBack"));
		// After the first fix every listener is removed, so later fixes send nothing.
		assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void getCityFallsBackWhenLocationIsOff() {
		shadowOf(activity.getSystemService(LocationManager.class)).setLocationEnabled(false);
		activity.GetCity();
		// With location off, the fixed fallback text is sent at once and no listener is
		// registered.
		assertEquals(Collections.singletonList("中国"), sent("JavaCityBack"));
	}

	@Test
	public void platformPagesOpenThroughTheSdk() {
		activity.showBBS();
		activity.showUserCenter();
		activity.showGameCenter();
		activity.showFloatBar();
		activity.hideFloatBar();
		for (String page : new String[] { "BBS", "user center", "game center", "float bar" }) {
			// hideFloatBar logs its own line, so the "float bar" page comes from showFloatBar.
			assertTrue(page, sdkLogged("sdk: open page " + page));
		}
		assertTrue(sdkLogged("sdk: hide float bar"));
	}

	@Test
	public void exitDialogCancelStaysAndExitReleasesTheSdkAndFinishes() {
		activity.showExitDialog();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Cancel leaves the activity running; only the positive button exits through the SDK's
		// tool and finishes.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(activity.isFinishing());
		activity.showExitDialog();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(sdkLogged("tool: exit"));
		assertTrue(activity.isFinishing());
		// Exiting through the dialog sends no exitSDKCB to Unity.
		assertTrue(sent("exitSDKCB").isEmpty());
	}

	@Test
	public void deviceQueriesAnswerWithTheDevicesValues() {
		// Each value is staged before the queries run, and memory is given in bytes.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSubscriberId("460001234567890");
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSimOperatorName("CMCC");
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		memory.totalMem = 2048L * 1024 * 1024;
		memory.availMem = 512L * 1024 * 1024;
		shadowOf(activity.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

		activity.getDeviceID();
		activity.getIMSI();
		activity.getOperator();
		activity.getWeithAndHeight();
		activity.getMemory();
		activity.getAvailMemory();
		activity.getCPUCoreNums();
		activity.getOSVersion();
		activity.getPhoneBrand();
		activity.getPhoneType();
		activity.getOSName();
		activity.getPlatformInfo();
		activity.receiveBasePath("/data/game");
		activity.sdCardPath();
		activity.getNetWorkType();

		assertEquals("a1b2c3", last("ReceiveDeviceID"));
		assertEquals("460001234567890", last("ReceiveIMSI"));
		assertEquals("CMCC", last("ReceiveOperator"));
		android.util.DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		assertEquals(dm.widthPixels + "*" + dm.heightPixels, last("ReceiveWeithAndHeight"));
		// Memory is reported in megabytes: 2048L*1024*1024 bytes gives "2048", and 512 MiB gives
		// "512".
		assertEquals("2048", last("ReceiveMemory"));
		assertEquals("512", last("getAvailMemory"));
		assertEquals("" + Runtime.getRuntime().availableProcessors(), last("getCPUCoreNums"));
		assertEquals(Build.VERSION.RELEASE, last("ReceiveOSVersion"));
		assertEquals(Build.BRAND, last("ReceivePhoneBrand"));
		assertEquals(Build.MODEL, last("ReceivePhoneType"));
		assertEquals("android", last("ReceiveOSName"));
		assertEquals("274|4399jm", last("PlatformInfo"));
		// sdCardPath answers with the base set by receiveBasePath plus a trailing slash.
		assertEquals("/data/game/", last("ReceiveSdCardPath"));
		// Only one GetNetWorkType answer is checked for, not its value.
		assertEquals(1, sent("GetNetWorkType").size());
		assertEquals(activity.getSystemService(android.net.wifi.WifiManager.class).getConnectionInfo().getMacAddress(),
				activity.getMacAddress());
	}

	@Test
	public void anUncaughtExceptionIsWrittenToTheLogPathAndHandedOn() throws Exception {
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		List<Throwable> handedOn = new ArrayList<Throwable>();
		// The activity's crash handler wraps whichever default handler exists when the activity is
		// built, so this recorder is installed first.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
		try {
			// SetLogPath decides where the crash file is written; tmp holds exactly one file
			// afterwards.
			Robolectric.buildActivity(UnityMainActivity.class).setup().get().SetLogPath(tmp.getRoot().getPath());
			RuntimeException crash = new RuntimeException("boom");
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
			File[] logs = tmp.getRoot().listFiles();
			assertEquals(1, logs.length);
			assertTrue(new String(Files.readAllBytes(logs[0].toPath()), "UTF-8").contains("RuntimeException: boom"));
			assertEquals(Collections.singletonList(crash), handedOn);
		} finally {
			// Restoring the earlier handler keeps the activity's wrapper out of later tests.
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}

	@Test
	public void openJavaDebugGatesTheLog() {
		activity.openJavaDebug("true");
		activity.SetLogPath("/a");
		// "TRUE", unlike "true", turns logging off, yet SetLogPath still stores the path with a
		// slash appended.
		activity.openJavaDebug("TRUE");
		activity.SetLogPath("/b");
		List<String> logged = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Config.TAG)) {
			logged.add(item.msg);
		}
		assertTrue(logged.contains("赋值了/a"));
		assertFalse(logged.contains("赋值了/b"));
		assertEquals("/b/", Config.persistentDataPath);
	}

	@Test
	public void tipShowsAToastAndAlertAnswersWithItsType() {
		activity.showTip("hello");
		idle();
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		activity.showAlert("sure?", "7");
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("sure?", shadowOf(alert).getMessage());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button sends the alert's type string back as ShowAlertCB.
		assertEquals(Collections.singletonList("7"), sent("ShowAlertCB"));
	}

	@Test
	public void copyFileOrFolderCopiesAnAssetFolderAndCountsItsFiles() throws Exception {
		File target = new File(tmp.getRoot(), "pack");
		activity.copyFileOrFolder("pack", target.getPath());
		// Copying runs off the main thread, so the count is polled for up to 100 × 50 ms = 5 s
		// until both files are in.
		for (int i = 0; i < 100 && activity.getCurrentCount() < 2; i++) {
			Thread.sleep(50);
		}
		assertEquals(2, activity.getCurrentCount());
		// The pack asset folder holds a.txt and sub/b.txt, and the subfolder is copied along with
		// it.
		assertEquals("one\n", new String(Files.readAllBytes(new File(target, "a.txt").toPath()), "UTF-8"));
		assertEquals("two\n", new String(Files.readAllBytes(new File(target, "sub/b.txt").toPath()), "UTF-8"));
	}

	@Test
	public void openMessagePostsTheContentAsANotification() {
		activity.openMessage("Your energy is full");
		List<Notification> posted = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications();
		assertEquals(1, posted.size());
		assertEquals("Your energy is full", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
		// The notification title is the app name, and the text is the content passed in.
		assertEquals("wxdzz", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
	}

	private PhotoShot openPhotoShot() {
		// OpenPhoto and OpenCamera start PhotoShot; building it from the started intent runs it
		// the way Android would.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(PhotoShot.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(PhotoShot.class, started).setup().get();
	}

	@Test
	public void openPhotoWritesThePickedImageAndACancelWritesNothing() throws Exception {
		File picked = tmp.newFile("picked.png");
		Files.write(picked.toPath(), new byte[] { 1, 2, 3, 4 });
		File photo = new File(tmp.getRoot(), "photo.png");
		activity.OpenPhoto(photo.getPath());
		PhotoShot shot = openPhotoShot();
		Intent pick = shadowOf(shot).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The picked file's bytes are copied unchanged to the requested path, and PhotoShot then
		// finishes.
		shadowOf(shot).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		assertTrue(shot.isFinishing());
		assertEquals(Arrays.toString(new byte[] { 1, 2, 3, 4 }), Arrays.toString(Files.readAllBytes(photo.toPath())));

		File cancelled = new File(tmp.getRoot(), "cancelled.png");
		activity.OpenPhoto(cancelled.getPath());
		shot = openPhotoShot();
		// A cancelled pick finishes PhotoShot without creating the file.
		shadowOf(shot).receiveResult(shadowOf(shot).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertTrue(shot.isFinishing());
		assertFalse(cancelled.exists());
	}

	@Test
	public void openCameraWritesTheCameraPicture() {
		File photo = new File(tmp.getRoot(), "camera.jpg");
		activity.OpenCamera(photo.getPath());
		PhotoShot shot = openPhotoShot();
		Intent capture = shadowOf(shot).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		// The camera result carries a bitmap in the data extra, which PhotoShot writes to the
		// path; only a nonempty file is checked.
		shadowOf(shot).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", picture));
		assertTrue(photo.length() > 0);
		assertTrue(shot.isFinishing());
	}

	@Test
	public void voiceRecordsIntoTheTalkDirAndPlaysTheRecording() throws Exception {
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// The create listener captures each MediaPlayer's shadow, so the player's state can be
		// read after playback.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		activity.getVoicePath();
		// GetTalkDir answers with the directory that recordings land in.
		File dir = new File(last("GetTalkDir"));
		activity.startToRecordVoice();
		activity.stopTalk();
		String[] recordings = dir.list();
		// One start and stop leaves exactly one recording file.
		assertEquals(1, recordings.length);
		File recording = new File(dir, recordings[0]);
		// Media info of 1000 ms is registered for the recording's path so the shadow player can
		// prepare it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
		activity.playRecordVoice(recordings[0]);
		assertEquals(1, players.size());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		activity.releaseSoundResource();
		// releaseSoundResource releases the player, which moves it to END.
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
	}

	@Test
	public void navHideTimerTurnsOnImmersiveFullScreenOnlyWhileEnabled() {
		View decor = activity.getWindow().getDecorView();
		activity.SetEnableImeersionModel(false);
		// Visibility is zeroed so that any flag seen later comes from the timer.
		decor.setSystemUiVisibility(0);
		activity.StartNavHideTimer(100);
		ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
		// With immersion disabled, 300 ms of ticks at a 100 ms period leave the flags at 0.
		assertEquals(0, decor.getSystemUiVisibility());
		activity.SetEnableImeersionModel(true);
		ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
		// The running timer picks up the enabled setting at its next tick, without being
		// restarted.
		assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
		activity.EndNavHideTimer();
	}

	@Test
	public void reStartAndDoRestScheduleTheLaunchActivityAndFinish() {
		AlarmManager alarms = activity.getSystemService(AlarmManager.class);
		activity.reStart();
		// reStart schedules an alarm whose PendingIntent targets UnityMainActivity, and then
		// finishes the activity.
		PendingIntent restart = shadowOf(alarms).getNextScheduledAlarm().operation;
		assertEquals(UnityMainActivity.class.getName(), shadowOf(restart).getSavedIntent().getComponent().getClassName());
		// required from Android 12 on
		assertTrue((shadowOf(restart).getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);
		assertTrue(activity.isFinishing());

		// A second activity is built because the first one is already finishing.
		UnityMainActivity second = Robolectric.buildActivity(UnityMainActivity.class).setup().get();
		second.doRest();
		Intent launch = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(Intent.ACTION_MAIN, launch.getAction());
		assertEquals(UnityMainActivity.class.getName(), launch.getComponent().getClassName());
		assertTrue(second.isFinishing());
		// doRest also kills the process, which the shadow records.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
