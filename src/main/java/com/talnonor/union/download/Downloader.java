package com.talnonor.union.download;

import android.content.Context;
import android.os.Handler;

import com.talnonor.union.config.Config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * A resumable download of one url into localfile by threadcount threads, each fetching its own
 * byte range with an HTTP Range request. Progress is stored per thread through Dao and sent to the
 * handler as what=1 (obj url, arg1 bytes done in all, arg2 file size); what=0 (obj url) once every
 * range is done.
 */
public class Downloader {

	private static final int INIT = 1;
	private static final int DOWNLOADING = 2;
	private static final int PAUSE = 3;

	private String urlstr;
	private String localfile;
	private int threadcount;
	private Handler mHandler;
	private String md5;
	private Dao dao;
	private int fileSize;
	private int done;
	private int running;
	private boolean failed;
	private List<DownloadInfo> infos;
	private volatile int state = INIT;

	public Downloader(String urlstr, String localfile, int threadcount, Context context, Handler mHandler, String md5) {
		this.urlstr = urlstr;
		this.localfile = localfile;
		this.threadcount = threadcount;
		this.mHandler = mHandler;
		this.md5 = md5;
		this.dao = Dao.getInstance(context);
	}

	public boolean isdownloading() {
		return state == DOWNLOADING;
	}

	/**
	 * The first time for a url: asks the server for the length, makes the local file that long and
	 * stores a record per thread's range. Later: reads the stored records. Null when the server
	 * can't be reached.
	 */
	public LoadInfo getDownloaderInfors() {
		if (!dao.isHasInfors(urlstr)) {
			try {
				init();
			} catch (IOException e) {
				Config.Log("下载初始化失败：", urlstr, e.toString());
				return null;
			}
			int range = fileSize / threadcount;
			infos = new ArrayList<DownloadInfo>();
			for (int i = 0; i < threadcount; i++) {
				int end = i == threadcount - 1 ? fileSize - 1 : (i + 1) * range - 1;
				infos.add(new DownloadInfo(i, i * range, end, 0, urlstr, md5));
			}
			dao.saveInfos(infos);
			done = 0;
			return new LoadInfo(fileSize, 0, urlstr);
		}
		infos = dao.getInfos(urlstr);
		fileSize = 0;
		done = 0;
		for (DownloadInfo info : infos) {
			fileSize += info.getEndPos() - info.getStartPos() + 1;
			done += info.getCompeleteSize();
		}
		return new LoadInfo(fileSize, done, urlstr);
	}

	private void init() throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(urlstr).openConnection();
		try {
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(10000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			fileSize = connection.getContentLength();
		} finally {
			connection.disconnect();
		}
		File file = new File(localfile);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		try (RandomAccessFile accessFile = new RandomAccessFile(file, "rwd")) {
			accessFile.setLength(fileSize);
		}
	}

	/** Starts one thread per record to fetch the rest of its range. */
	public void download() {
		if (infos == null || state == DOWNLOADING) {
			return;
		}
		state = DOWNLOADING;
		failed = false;
		running = infos.size();
		for (DownloadInfo info : infos) {
			new DownloadThread(info).start();
		}
	}

	private synchronized void progress(int read) {
		done += read;
		mHandler.obtainMessage(1, done, fileSize, urlstr).sendToTarget();
	}

	private synchronized void finished(boolean ok) {
		failed |= !ok;
		if (--running == 0) {
			state = PAUSE;
			if (!failed) {
				mHandler.obtainMessage(0, urlstr).sendToTarget();
			}
		}
	}

	private class DownloadThread extends Thread {
		private final DownloadInfo info;

		DownloadThread(DownloadInfo info) {
			this.info = info;
		}

		@Override
		public void run() {
			int compeleteSize = info.getCompeleteSize();
			int pos = info.getStartPos() + compeleteSize;
			HttpURLConnection connection = null;
			try (RandomAccessFile file = new RandomAccessFile(localfile, "rwd")) {
				if (pos <= info.getEndPos()) {
					connection = (HttpURLConnection) new URL(urlstr).openConnection();
					connection.setConnectTimeout(5000);
					connection.setReadTimeout(10000);
					connection.setRequestProperty("Range", "bytes=" + pos + "-" + info.getEndPos());
					if (connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
						throw new IOException("HTTP " + connection.getResponseCode() + " to a Range request");
					}
					file.seek(pos);
					try (InputStream in = connection.getInputStream()) {
						byte[] buffer = new byte[4096];
						int length;
						while (pos <= info.getEndPos() && (length = in.read(buffer)) != -1) {
							length = Math.min(length, info.getEndPos() + 1 - pos);
							file.write(buffer, 0, length);
							pos += length;
							compeleteSize += length;
							dao.updataInfos(info.getThreadId(), compeleteSize, urlstr);
							progress(length);
						}
					}
				}
				finished(pos > info.getEndPos());
			} catch (IOException e) {
				Config.Log("断点续传中断：", urlstr, e.toString());
				finished(false);
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
			}
		}
	}

	public String getLocalfile() {
		return localfile;
	}

	public void delete(String urlstr) {
		dao.delete(urlstr);
	}

	public void reset() {
		infos = null;
		state = INIT;
	}
}
