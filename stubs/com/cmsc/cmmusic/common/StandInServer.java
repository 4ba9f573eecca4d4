/* Stand-in for the operator's music server behind China Mobile's music SDK (com.cmsc.cmmusic), which
 * no registry serves; see README. It holds the catalog (catalog.tsv), the user's ring box and the
 * billing answer in this process. */
package com.cmsc.cmmusic.common;

import android.os.Handler;
import android.os.Looper;

import com.cmsc.cmmusic.common.data.ChartInfo;
import com.cmsc.cmmusic.common.data.MusicInfo;
import com.cmsc.cmmusic.common.data.ToneInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInServer {
	static final String SUCCESS = "000000";
	static final String NO_TONE = "999002";
	static final String NO_TONE_MSG = "铃音不存在";
	static final String UNPAID = "303023";
	static final String UNPAID_MSG = "订购没有完成：本次订购未支付";

	/** Billing answers unpaid unless this is set; only tests set it. */
	public static boolean paid = false;

	static final List<ChartInfo> charts = new ArrayList<ChartInfo>();
	static final Map<String, List<MusicInfo>> chartSongs = new LinkedHashMap<String, List<MusicInfo>>();
	static final Map<String, MusicInfo> songs = new LinkedHashMap<String, MusicInfo>();
	static final Map<String, String> songChart = new LinkedHashMap<String, String>();
	static final List<ToneInfo> box = new ArrayList<ToneInfo>();

	static {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(
					StandInServer.class.getResourceAsStream("catalog.tsv"), "UTF-8"));
			List<MusicInfo> chart = null;
			String chartName = "";
			for (String line; (line = in.readLine()) != null;) {
				String[] f = line.split("\t");
				if (line.startsWith("#") || f.length != 3) {
					continue;
				}
				if (f[0].equals("chart")) {
					charts.add(new ChartInfo(f[1], f[2]));
					chartSongs.put(f[1], chart = new ArrayList<MusicInfo>());
					chartName = f[2];
				} else {
					MusicInfo m = new MusicInfo(f[0], f[1], f[2]);
					chart.add(m);
					songs.put(f[0], m);
					songChart.put(f[0], chartName);
				}
			}
			in.close();
		} catch (Exception e) {
			throw new IllegalStateException("stand-in catalog unreadable", e);
		}
	}

	private StandInServer() {
	}

	/** Where previews and downloads are served: system property cmmusic.server. */
	static String url(String id) {
		return System.getProperty("cmmusic.server", "http://localhost:8080/ring/") + id + ".mp3";
	}

	/** Page cpage (from 1) of pagesize rows. */
	static <T> List<T> page(List<T> all, int cpage, int pagesize) {
		int from = Math.max(0, (cpage - 1) * pagesize);
		return new ArrayList<T>(all.subList(Math.min(from, all.size()),
				Math.min(from + pagesize, all.size())));
	}

	/** The box's tone of that id, or null. */
	static synchronized ToneInfo inBox(String id) {
		for (ToneInfo t : box) {
			if (t.getToneID().equals(id)) {
				return t;
			}
		}
		return null;
	}

	/** Adds a catalog tone to the box, valid for one year. */
	static synchronized void order(MusicInfo m) {
		if (inBox(m.musicId) != null) {
			return;
		}
		Calendar until = Calendar.getInstance();
		until.add(Calendar.YEAR, 1);
		box.add(new ToneInfo(m.musicId, m.songName, m.singerName, songChart.get(m.musicId),
				new SimpleDateFormat("yyyyMMdd").format(until.getTime())));
	}

	/** Answers a callback on the main thread, as the SDK does after its network call. */
	static <T> void answer(final CMMusicCallback<T> callback, final T result) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.operationResult(result);
			}
		});
	}
}
