/* Stand-in for China Mobile's music SDK (com.cmsc.cmmusic), which no registry serves; see README. */
package com.cmsc.cmmusic.common;

import android.content.Context;

import com.cmsc.cmmusic.common.data.DownloadResult;

/** Vibrate rings: preview is free, the download URL is billed. */
public class VibrateRingManagerInterface {

	public static DownloadResult getRingPrelisten(Context c, String id) {
		if (!StandInServer.songs.containsKey(id)) {
			return new DownloadResult(StandInServer.NO_TONE, StandInServer.NO_TONE_MSG, null);
		}
		return new DownloadResult(StandInServer.SUCCESS, "", StandInServer.url(id));
	}

	public static void queryVibrateRingDownloadUrlByNet(Context c, String id, boolean showDialog,
			CMMusicCallback<DownloadResult> callback) {
		if (!StandInServer.paid) {
			StandInServer.answer(callback, new DownloadResult(StandInServer.UNPAID, StandInServer.UNPAID_MSG, null));
		} else {
			StandInServer.answer(callback, getRingPrelisten(c, id));
		}
	}
}
