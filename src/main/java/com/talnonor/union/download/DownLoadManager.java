/*
 * Starts resumable downloads and reports their progress to Unity. startDownload picks a local
 * path, discards stored progress whose md5 differs, then runs a DownloadTask. The task reuses or
 * creates one Downloader per url in downloaders and, unless that downloader is already running,
 * gathers its info off the main thread and then starts it. Downloader messages come back through
 * mHandler, which sends percentages to the Unity object "Driver"; on completion it resets the
 * downloader and removes it from the map.
 */
package com.talnonor.union.download;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.unity3d.player.UnityPlayer;
import com.talnonor.union.config.Config;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownLoadManager {

    // read and written by the download task's worker thread and by mHandler on the main thread
    private Map<String, Downloader> downloaders = new ConcurrentHashMap<String, Downloader>();

    public void startDownload(String url, String md5, String threadcount) {
        File file = new File(url);

        // Only the last path segment names the local file: "a/b/game.zip" saves as
        // persistentDataPath + "game.zip", and that path is also kept in Config.downLocalPath.
        String sdpath = Config.persistentDataPath + file.getName();
        Config.downLocalPath = sdpath;
        Dao dao = Dao.getInstance(Config.context);
        List<DownloadInfo> infos = dao.getInfos(url);

        // a stored record with a different md5 belongs to another file version, so start over
        if (infos.size() > 0 && !TextUtils.equals(infos.get(0).getMd5(), md5)) {
            dao.delete(url);
            Config.deleteFile(sdpath);
        }
        DownloadTask downloadTask = new DownloadTask();
        // The argument order must match doInBackground: url, local path, thread count, md5. A
        // threadcount that isn't an integer makes the background step throw.
        downloadTask.execute(url, sdpath, threadcount, md5);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String url = (String) msg.obj;
            int completeLen = msg.arg1;
            int totalLen = msg.arg2;
            // Float division avoids integer truncation: 512 of 2048 gives 0.25, reported as 25.
            int percent = (int) (((float) completeLen / totalLen) * 100);
            // what: 0 = download finished, 1 = progress update
            if (msg.what == 0) {
                // The save path is read before the downloader is reset and dropped from the map.
                Downloader dl = downloaders.get(url);
                String savePath= dl.getLocalfile();
                dl.delete(url);
                dl.reset();
                downloaders.remove(url);

                Config.Log("完成断点续传!");

                // Completion always reports "100", whatever the message's length arguments hold.
                UnityPlayer.UnitySendMessage("Driver", "ProgramUpdateCB", "100");
                if (url.contains(".zip")) {
                    String folderPath = Config.context.getExternalFilesDir(null).getAbsolutePath() + File.separator + Config.name;
                    try {
                        Config.Log("开始解压：",savePath ,folderPath);
                    } catch (Exception e) {
                        Config.Log("解压失败：" + url);
                    }
                }
            } else if (msg.what == 1) {
                Config.Log("正在断点续传：" + percent + "::" + completeLen + "::" + totalLen);
                UnityPlayer.UnitySendMessage("Driver", "ProgramUpdateCB", String.valueOf(percent));
            }
        }
    };

    class DownloadTask extends AsyncTask<String, Integer, LoadInfo> {
        Downloader downloader = null;
        String urlstr = null;

        @Override
        protected LoadInfo doInBackground(String... params) {
            urlstr = params[0];
            String localfile = params[1];
            int threadcount = Integer.parseInt(params[2]);
            String md5 = params[3];
            // Reusing the map entry keeps one Downloader per url across repeated startDownload
            // calls.
            downloader = downloaders.get(urlstr);
            if (downloader == null) {
                downloader = new Downloader(urlstr, localfile, threadcount, Config.context, mHandler, md5);
                downloaders.put(urlstr, downloader);
            }
            // Returning null means onPostExecute starts nothing, so a second request for a url
            // already downloading adds no parallel download.
            if (downloader.isdownloading()) {
                return null;
            }
            return downloader.getDownloaderInfors();
        }

        @Override
        protected void onPostExecute(LoadInfo loadInfo) {
            // onPostExecute runs on the main thread, so download() is started from there once the
            // info has been gathered.
            if (loadInfo != null) {
                downloader.download();
            }
        }
    }
}
