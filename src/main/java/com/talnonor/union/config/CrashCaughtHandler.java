package com.talnonor.union.config;

import android.content.Context;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * The default uncaught-exception handler: writes each crash's stack trace to a file in
 * Config.persistentDataPath, then hands the crash on to the handler that was default before.
 */
public class CrashCaughtHandler implements Thread.UncaughtExceptionHandler {

	private static CrashCaughtHandler instance;
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	public static CrashCaughtHandler getInstance() {
		if (instance == null) {
			instance = new CrashCaughtHandler();
		}
		return instance;
	}

	public void init(Context context) {
		// Installed once, so a second init does not keep this handler as its own earlier one.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		String path = Config.persistentDataPath + "crash_" + System.currentTimeMillis() + ".log";
		try (PrintWriter writer = new PrintWriter(new FileWriter(path))) {
			writer.println("thread: " + thread.getName());
			ex.printStackTrace(writer);
		} catch (IOException e) {
			Config.Log("crash log not written:", path);
		}
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
