/*
 * Sends crash and error reports as JSON to a "/cpi/crash" URL. When sending is skipped or fails,
 * the error goes to com.testin.agent.e.a.a(context, error) instead. uncaughtException turns the
 * throwable into a stack-trace string and calls reportSync, which starts a new thread and spins
 * until the volatile reported flag is set; report sets that flag on each path. The crash is then
 * passed to bugoutHandler if one is set, otherwise to the handler that was the default when this
 * singleton was built. reportException sends errors raised inside the reporter itself and swallows
 * its own failures.
 */
package com.testin.agent.a;

import android.content.Context;
import android.text.TextUtils;

import com.testin.agent.BugoutUncaughtExceptionHandler;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler instance;
	/**
	 * Captured once in the constructor; uncaughtException chains to it only when bugoutHandler is
	 * null.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;
	/**
	 * Volatile because another thread writes it while reportSync polls it on the caller's thread.
	 */
	volatile boolean reported = false;
	boolean crashing = false;
	/**
	 * Read only by reportAsync, which does nothing while this is true.
	 */
	boolean disabled = false;
	Context context;
	/**
	 * Static and public; when set, it takes the crash instead of defaultHandler, after a 2-second
	 * sleep.
	 */
	public static BugoutUncaughtExceptionHandler bugoutHandler;

	private CrashHandler(Context context) {
		this.context = context;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	/**
	 * The first call's context is kept; later calls ignore their argument and return the same
	 * instance.
	 */
	public static CrashHandler getInstance(Context context) {
		if (instance == null) {
			instance = new CrashHandler(context);
		}
		return instance;
	}

	// Entry point for the report threads of this package
	static void runReport(CrashHandler handler, com.testin.agent.b.a error) {
		handler.report(error);
	}

	private void report(com.testin.agent.b.a error) {
		com.testin.agent.c.m item = new com.testin.agent.c.m();
		com.testin.agent.b.c cachedb = new com.testin.agent.b.c(context);
		com.testin.agent.c.m sysinfo = cachedb.b();

		// If the first check fails, or the wifi-only setting applies while that condition is
		// false, nothing is sent; reported is still set so a waiting reportSync returns.
		if (!com.testin.agent.e.c.a(context)
				|| (!com.testin.agent.e.g.h() && h.a.isReportOnlyWifi())) {
			com.testin.agent.e.a.a(context, error);
			reported = true;
			return;
		}
		// Only type codes 10 and 11 set a label and body; any other code leaves item as newly
		// constructed.
		switch (Integer.valueOf(error.c())) {
		case 10:
			item.a("submit");
			item.b(com.testin.agent.e.a.a(error));
			break;
		case 11:
			item.a("exception");
			item.b(com.testin.agent.e.a.b(error));
			break;
		}
		JSONArray jsonArray = new JSONArray();
		jsonArray.put(item.a());
		// The cached system info is appended as the second array element only when the cache
		// returned one.
		if (sysinfo != null)
			jsonArray.put(sysinfo.a());
		try {

			com.testin.agent.e.g.a((Long) null);
			int netType = com.testin.agent.e.d.f(context);
			String url = com.testin.agent.e.c.a("/cpi/crash");
			String result = k.a(url, jsonArray.toString(), "submore", netType);
			if (TextUtils.isEmpty(result)) {
				com.testin.agent.e.a.a(context, error);
			} else {
				JSONObject jso = new JSONObject(result);
				// An "en" of 0 counts as accepted; any other value hands the error to e.a.a and
				// calls cachedb.b(-1) instead of cachedb.a(-1).
				if (0 == jso.getInt("en")) {
					if (sysinfo != null)
						cachedb.a(-1);
				} else {
					com.testin.agent.e.a.a(context, error);
					if (sysinfo != null)
						cachedb.b(-1);
				}
			}
		} catch (Exception e) {
			com.testin.agent.e.a.a(context, error);
			reportException(e);
		} finally {
			// Set in finally, so a waiting reportSync is released after success, a rejected
			// response or an exception.
			reported = true;
		}
	}

	/**
	 * Sends the stack trace under key "et" with a 30000 argument; every exception is swallowed, so
	 * catch blocks can call this without it throwing.
	 */
	public static void reportException(Exception e) {
		try {
			if (!com.testin.agent.e.g.h() && h.a.isReportOnlyWifi()) {
				return;
			}
			String url = "";
			JSONObject jso = new JSONObject();
			jso.put("et", com.testin.agent.e.g.a(e));
			String jsonData = jso.toString();
			if(com.testin.agent.e.c.a(h.b)){
				url = com.testin.agent.e.c.a("/cpi/crash");
				k.a(url, jsonData, "sdkcatch", 30000);
			}
		} catch (Exception e1) {
		}
	}

	public void reportSync(int type, String message, String description) {
		if (context == null) {
			// With no context nothing is sent and the method returns without waiting.
			reportException(new Exception("mContext is null"));
			return;
		}
		com.testin.agent.e.g.a((Long) null);
		// Cleared first, so an earlier report does not end the wait before this one is done.
		reported = false;
		new e(this, type, message, description).start();
		// Polls every 1 ms until the report thread sets reported.
		while (!reported)
			try {
				Thread.sleep(1L);
			} catch (Exception e) {
				reportException(e);
			}
	}

	/**
	 * Returns at once without waiting; does nothing when context is null or disabled is true.
	 */
	public void reportAsync(int type, String message, String description) {
		if ((context == null) || disabled) {
			return;
		}
		com.testin.agent.e.g.a((Long) null);
		new f(this, type, message, description).start();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {

		// A crash after an earlier one was handled kills the process at once and the chaining below
		// never runs.
		if (crashing) {
			android.os.Process.killProcess(android.os.Process.myPid());
		} else {
			crashing = true;
			String stacktrace = com.testin.agent.e.g.a(ex);
			// Type 0 carries the stack trace as message with an empty description; this call
			// blocks until reported is set.
			reportSync(0, stacktrace, "");
		}

		if (bugoutHandler != null) {
			try {
				Thread.sleep(2000);
			} catch (Exception e) {
				reportException(e);
			}
			bugoutHandler.bugoutUncaughtException();
		} else if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
