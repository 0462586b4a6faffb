/*
 * Keeps one SQLiteOpenHelper per process, so every Downloader shares one database.
 * Downloader.getDownloaderInfors calls isHasInfors, then either stores fresh ranges with saveInfos
 * or reads them back with getInfos. Each download thread then calls updataInfos after every chunk
 * it writes. The update path calls delete once the file is done, so the next download of that url
 * starts over. Every query method is synchronized on the one instance, so calls from several
 * download threads run one at a time.
 */
package com.talnonor.union.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The per-thread download records, kept in SQLite so that a download started again resumes where
 * it stopped.
 */
public class Dao extends SQLiteOpenHelper {

	private static final String TABLE = "download_info";
	private static Dao instance;

	private Dao(Context context) {
		super(context, "download.db", null, 1);
	}

	public static synchronized Dao getInstance(Context context) {
		if (instance == null) {
			// The application context keeps the singleton from holding on to the activity that
			// first asked for it.
			instance = new Dao(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table " + TABLE + " (_id integer primary key autoincrement, thread_id integer, "
				+ "start_pos integer, end_pos integer, compelete_size integer, url text, md5 text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Whether url has records. */
	public synchronized boolean isHasInfors(String url) {
		try (Cursor cursor = getReadableDatabase().rawQuery("select count(*) from " + TABLE + " where url=?", new String[] { url })) {
			return cursor.moveToFirst() && cursor.getInt(0) > 0;
		}
	}

	public synchronized void saveInfos(List<DownloadInfo> infos) {
		SQLiteDatabase db = getWritableDatabase();
		// One transaction inserts all of a url's ranges, so a failure part way rolls back and
		// isHasInfors never sees only some of them.
		db.beginTransaction();
		try {
			for (DownloadInfo info : infos) {
				ContentValues values = new ContentValues();
				values.put("thread_id", info.getThreadId());
				values.put("start_pos", info.getStartPos());
				values.put("end_pos", info.getEndPos());
				values.put("compelete_size", info.getCompeleteSize());
				values.put("url", info.getUrl());
				values.put("md5", info.getMd5());
				db.insert(TABLE, null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public synchronized List<DownloadInfo> getInfos(String url) {
		List<DownloadInfo> list = new ArrayList<DownloadInfo>();
		// Ordered by thread_id, so with ids 0..n-1 the list comes back in range order, as
		// saveInfos stored it.
		try (Cursor cursor = getReadableDatabase().rawQuery("select thread_id, start_pos, end_pos, compelete_size, url, md5 from "
				+ TABLE + " where url=? order by thread_id", new String[] { url })) {
			while (cursor.moveToNext()) {
				list.add(new DownloadInfo(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3),
						cursor.getString(4), cursor.getString(5)));
			}
		}
		return list;
	}

	/** Stores how many bytes of its range thread threadId of url has done. */
	public synchronized void updataInfos(int threadId, int compeleteSize, String url) {
		ContentValues values = new ContentValues();
		values.put("compelete_size", compeleteSize);
		// Rows are matched by both thread id and url, since the ids 0, 1, ... repeat for every
		// url.
		getWritableDatabase().update(TABLE, values, "thread_id=? and url=?", new String[] { String.valueOf(threadId), url });
	}

	public synchronized void delete(String url) {
		getWritableDatabase().delete(TABLE, "url=?", new String[] { url });
	}
}
