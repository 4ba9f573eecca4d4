package com.torrotro.youme;

/**
 * One local audio file found by musicInfo; mIsPlay marks the one playing.
 */
public class Song {
	private String mTitle;
	private String mSinger;
	private String mPath;
	private boolean mIsPlay = false;

	public Song(String title, String singer, String path) {
		mTitle = title;
		mSinger = singer;
		mPath = path;
	}

	public boolean getmIsPlay() {
		return mIsPlay;
	}
}
