package com.talnonor.union.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.talnonor.union.config.Config;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Device queries and the asset copy behind UnityMainActivity's public methods. Every answer goes
 * to Unity's "Driver" object through CBUnity.
 */
public class PhoneTools {

	/** Files copied by copyFileOrFolder since UnityMainActivity reset it; Unity polls it. */
	public static volatile long currentCount = 0;

	public static void CBUnity(String method, String message) {
		UnityPlayer.UnitySendMessage("Driver", method, message);
	}

	public static String getDeviceID(Context ctx) {
		return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getIMSI(Context ctx) {
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			return tm.getSubscriberId();
		} catch (SecurityException e) {
			// Unreadable without the phone-state permission.
			return "";
		}
	}

	public static String getOperator(Context ctx) {
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSimOperatorName();
	}

	/** Display width*height in pixels, e.g. "1080*1920". */
	public static String getWeithAndHeight(Context ctx) {
		DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
		return dm.widthPixels + "*" + dm.heightPixels;
	}

	public static String getOSVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getPhoneBrand() {
		return Build.BRAND;
	}

	public static String getPhoneType() {
		return Build.MODEL;
	}

	public static String getOSName() {
		return "android";
	}

	/** Total memory in MB. */
	public static String getMemory(Context ctx) {
		return String.valueOf(memoryInfo(ctx).totalMem / (1024 * 1024));
	}

	/** Available memory in MB. */
	public static String getAvailMemory(Context ctx) {
		return String.valueOf(memoryInfo(ctx).availMem / (1024 * 1024));
	}

	private static ActivityManager.MemoryInfo memoryInfo(Context ctx) {
		ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(info);
		return info;
	}

	public static int getCPUNumCores() {
		return Runtime.getRuntime().availableProcessors();
	}

	/**
	 * Copies an asset file, or an asset folder with everything below it, to sdCardPath, counting
	 * each file copied in currentCount.
	 */
	public static void copyFileOrFolder(String assetsPath, String sdCardPath) {
		try {
			String[] children = Config.context.getAssets().list(assetsPath);
			if (children != null && children.length > 0) {
				for (String child : children) {
					copyFileOrFolder(assetsPath + "/" + child, sdCardPath + "/" + child);
				}
				return;
			}
			new File(sdCardPath).getParentFile().mkdirs();
			try (InputStream in = Config.context.getAssets().open(assetsPath);
					OutputStream out = new FileOutputStream(sdCardPath)) {
				byte[] buffer = new byte[8192];
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
			}
			currentCount++;
		} catch (IOException e) {
			Config.Log("copy failed:", assetsPath, e.toString());
		}
	}
}
