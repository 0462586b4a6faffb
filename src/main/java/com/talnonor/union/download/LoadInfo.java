package com.talnonor.union.download;

/**
 * A download's file size, the bytes already done and its url.
 */
public class LoadInfo {
	public int fileSize;
	public int complete;
	public String urlstring;

	public LoadInfo(int fileSize, int complete, String urlstring) {
		this.fileSize = fileSize;
		this.complete = complete;
		this.urlstring = urlstring;
	}
}
