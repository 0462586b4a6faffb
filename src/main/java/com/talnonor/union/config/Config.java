package com.talnonor.union.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

/**
 * Values shared by the Unity bridge. context is the UnityMainActivity, set in its onCreate;
 * persistentDataPath is the log path Unity gives with SetLogPath.
 */
public class Config {

	public static final String TAG = "Unity";

	public static Context context;
	public static String persistentDataPath = "";
	public static String url;
	public static String name;
	public static String downLocalPath;
	public static boolean isDebug = false;

	/** Writes the parts, joined by spaces, only while isDebug is on. */
	public static void Log(String... parts) {
		if (isDebug) {
			Log.d(TAG, TextUtils.join(" ", parts));
		}
	}

	public static void deleteFile(String path) {
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
	}
}
