/* Stand-in for China Mobile's music SDK (com.cmsc.cmmusic), which no registry serves; see README. */
package com.cmsc.cmmusic.common;

import android.content.Context;

import com.cmsc.cmmusic.common.data.ChartListRsp;
import com.cmsc.cmmusic.common.data.MusicInfo;
import com.cmsc.cmmusic.common.data.MusicListRsp;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/** Catalog queries, paged by cpage (from 1) and pagesize. Singer ids are the singers' names. */
public class MusicQueryInterface {

	public static ChartListRsp getChartInfo(Context c, int cpage, int pagesize) {
		return new ChartListRsp(StandInServer.SUCCESS, "", StandInServer.page(StandInServer.charts, cpage, pagesize));
	}

	public static MusicListRsp getMusicsByChartId(Context c, String chartCode, int cpage, int pagesize) {
		List<MusicInfo> chart = StandInServer.chartSongs.get(chartCode);
		return found(chart == null ? new ArrayList<MusicInfo>() : chart, cpage, pagesize);
	}

	public static MusicListRsp getMusicsByKey(Context c, String key, String type, int cpage, int pagesize)
			throws Exception {
		String k = URLDecoder.decode(key, "UTF-8");
		List<MusicInfo> hits = new ArrayList<MusicInfo>();
		for (MusicInfo m : StandInServer.songs.values()) {
			if (m.songName.contains(k) || m.singerName.contains(k)) {
				hits.add(m);
			}
		}
		return found(hits, cpage, pagesize);
	}

	public static MusicListRsp getMusicsBySingerId(Context c, String singerId, int cpage, int pagesize) {
		List<MusicInfo> hits = new ArrayList<MusicInfo>();
		for (MusicInfo m : StandInServer.songs.values()) {
			if (m.singerName.equals(singerId)) {
				hits.add(m);
			}
		}
		return found(hits, cpage, pagesize);
	}

	private static MusicListRsp found(List<MusicInfo> all, int cpage, int pagesize) {
		return new MusicListRsp(StandInServer.SUCCESS, "", StandInServer.page(all, cpage, pagesize));
	}
}
