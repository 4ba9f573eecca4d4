/* Stand-in for China Mobile's music SDK (com.cmsc.cmmusic), which no registry serves; see README. */
package com.cmsc.cmmusic.common.data;

/** One song of the catalog. */
public class MusicInfo {
	public final String musicId;
	public final String songName;
	public final String singerName;

	public MusicInfo(String musicId, String songName, String singerName) {
		this.musicId = musicId;
		this.songName = songName;
		this.singerName = singerName;
	}

	@Override
	public String toString() {
		return musicId + ":" + songName + "/" + singerName;
	}
}
