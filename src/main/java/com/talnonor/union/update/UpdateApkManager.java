/*
 * checkUpdate builds a one-thread Downloader and starts it on a worker thread. mHandler runs on
 * the main looper and turns the downloader's messages into Unity callbacks.
 */
package com.talnonor.union.update;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talnonor.union.UnityMainActivity;
import com.talnonor.union.config.Config;
import com.talnonor.union.download.Downloader;
import com.talnonor.union.download.LoadInfo;
import com.talnonor.union.util.PhoneTools;

/**
 * Downloads the APK at Config.url to Config.persistentDataPath + Config.name, telling Unity the
 * percentages in ProgramUpdateCB, then hands it to UnityMainActivity.setupApk.
 */
public class UpdateApkManager {

	private Downloader downloader;

	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// Float division keeps the fraction: 512 of 2048 bytes gives 0.25, so 25, where
				// integer division would give 0 until the end.
				int percent = (int) (((float) msg.arg1 / msg.arg2) * 100);
				PhoneTools.CBUnity("ProgramUpdateCB", String.valueOf(percent));
			} else if (msg.what == 0) {
				// Dropping the records and resetting lets a later checkUpdate download the url
				// afresh.
				downloader.delete((String) msg.obj);
				downloader.reset();
				PhoneTools.CBUnity("ProgramUpdateCB", "100");
				((UnityMainActivity) Config.context).setupApk();
			}
		}
	};

	public void checkUpdate() {
		Config.downLocalPath = Config.persistentDataPath + Config.name;
		downloader = new Downloader(Config.url, Config.downLocalPath, 1, Config.context, mHandler, "");
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs off the main thread because the first call connects to the server; a null
				// result means that failed, so no download starts.
				LoadInfo loadInfo = downloader.getDownloaderInfors();
				if (loadInfo != null) {
					downloader.download();
				}
			}
		}).start();
	}
}
