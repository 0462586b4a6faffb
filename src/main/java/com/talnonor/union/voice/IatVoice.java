package com.talnonor.union.voice;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.talnonor.union.config.Config;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone into files of voiceDir and plays them back.
 */
public class IatVoice {

	public String voiceDir;
	private MediaRecorder mRecorder;
	private MediaPlayer mPlayer;

	public void onCreate(Activity activity) {
		File dir = new File(activity.getFilesDir(), "voice");
		dir.mkdirs();
		voiceDir = dir.getAbsolutePath();
	}

	/** Starts recording into a new file of voiceDir. */
	public void StartToRecordVoice() {
		releaseRecorder();
		try {
			File file = File.createTempFile("voice_", ".amr", new File(voiceDir));
			mRecorder = new MediaRecorder();
			mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			mRecorder.setOutputFile(file.getAbsolutePath());
			mRecorder.prepare();
			mRecorder.start();
		} catch (IOException | RuntimeException e) {
			Config.Log("record failed:", e.toString());
			releaseRecorder();
		}
	}

	/** Stops and releases the recorder; the recording stays in voiceDir. */
	public void stopTalk() throws IOException {
		if (mRecorder != null) {
			try {
				mRecorder.stop();
			} finally {
				releaseRecorder();
			}
		}
	}

	/** Plays the file of voiceDir named filename, stopping any earlier playback. */
	public void playMusic(String filename) {
		ReleaseSoundResource();
		try {
			mPlayer = new MediaPlayer();
			mPlayer.setDataSource(new File(voiceDir, filename).getAbsolutePath());
			mPlayer.prepare();
			mPlayer.start();
		} catch (IOException | RuntimeException e) {
			Config.Log("play failed:", filename, e.toString());
			ReleaseSoundResource();
		}
	}

	public void ReleaseSoundResource() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
	}

	public void onDestroy() {
		releaseRecorder();
		ReleaseSoundResource();
	}

	private void releaseRecorder() {
		if (mRecorder != null) {
			mRecorder.release();
			mRecorder = null;
		}
	}
}
