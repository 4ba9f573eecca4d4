/* Stand-in for China Mobile's music SDK (com.cmsc.cmmusic), which no registry serves; see README. */
package com.cmsc.cmmusic.common.data;

/** One ringback tone in the user's box; the valid day is yyyyMMdd. */
public class ToneInfo {
	private final String toneID;
	private final String toneName;
	private final String singerName;
	private final String info;
	private final String toneValidDay;

	public ToneInfo(String toneID, String toneName, String singerName, String info, String toneValidDay) {
		this.toneID = toneID;
		this.toneName = toneName;
		this.singerName = singerName;
		this.info = info;
		this.toneValidDay = toneValidDay;
	}

	public String getToneID() {
		return toneID;
	}

	public String getToneName() {
		return toneName;
	}

	public String getSingerName() {
		return singerName;
	}

	public String getInfo() {
		return info;
	}

	public String getToneValidDay() {
		return toneValidDay;
	}
}
