package com.talnonor.union.download;

/**
 * One thread's part of a download: the byte range [startPos, endPos] of url, of which the first
 * compeleteSize bytes are done.
 */
public class DownloadInfo {
	private int threadId;
	private int startPos;
	private int endPos;
	private int compeleteSize;
	private String url;
	private String md5;

	public DownloadInfo(int threadId, int startPos, int endPos, int compeleteSize, String url, String md5) {
		this.threadId = threadId;
		this.startPos = startPos;
		this.endPos = endPos;
		this.compeleteSize = compeleteSize;
		this.url = url;
		this.md5 = md5;
	}

	public int getThreadId() {
		return threadId;
	}

	public int getStartPos() {
		return startPos;
	}

	public int getEndPos() {
		return endPos;
	}

	public int getCompeleteSize() {
		return compeleteSize;
	}

	public String getUrl() {
		return url;
	}

	public String getMd5() {
		return md5;
	}
}
