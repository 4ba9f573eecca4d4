/* Stand-in for China Mobile's music SDK (com.cmsc.cmmusic), which no registry serves; see README. */
package com.cmsc.cmmusic.common;

import android.content.Context;

import com.cmsc.cmmusic.common.data.CrbtListRsp;
import com.cmsc.cmmusic.common.data.CrbtPrelistenRsp;
import com.cmsc.cmmusic.common.data.MusicInfo;
import com.cmsc.cmmusic.common.data.Result;
import com.cmsc.cmmusic.common.data.ToneInfo;

import java.util.ArrayList;

/** Ringback tones: ordering and giving are billed; the box, default and delete act on the user's box. */
public class RingbackManagerInterface {

	public static void buyRingbackByNet(Context c, String id, boolean showDialog, CMMusicCallback<Result> callback) {
		MusicInfo m = StandInServer.songs.get(id);
		if (!StandInServer.paid) {
			StandInServer.answer(callback, new Result(StandInServer.UNPAID, StandInServer.UNPAID_MSG));
		} else if (m == null) {
			StandInServer.answer(callback, new Result(StandInServer.NO_TONE, StandInServer.NO_TONE_MSG));
		} else {
			StandInServer.order(m);
			StandInServer.answer(callback, new Result(StandInServer.SUCCESS, "订购成功"));
		}
	}

	public static void giveRingback(Context c, String id, CMMusicCallback<Result> callback) {
		if (!StandInServer.paid) {
			StandInServer.answer(callback, new Result(StandInServer.UNPAID, StandInServer.UNPAID_MSG));
		} else if (!StandInServer.songs.containsKey(id)) {
			StandInServer.answer(callback, new Result(StandInServer.NO_TONE, StandInServer.NO_TONE_MSG));
		} else {
			StandInServer.answer(callback, new Result(StandInServer.SUCCESS, "赠送成功"));
		}
	}

	public static CrbtPrelistenRsp getCrbtPrelisten(Context c, String id) {
		if (!StandInServer.songs.containsKey(id)) {
			return new CrbtPrelistenRsp(StandInServer.NO_TONE, StandInServer.NO_TONE_MSG, null);
		}
		return new CrbtPrelistenRsp(StandInServer.SUCCESS, "", StandInServer.url(id));
	}

	/** The user's box; an empty box answers that there is no tone. */
	public static CrbtListRsp getCrbtBox(Context c) {
		synchronized (StandInServer.class) {
			if (StandInServer.box.isEmpty()) {
				return new CrbtListRsp(StandInServer.NO_TONE, "您还没有订购彩铃", new ArrayList<ToneInfo>());
			}
			return new CrbtListRsp(StandInServer.SUCCESS, "", new ArrayList<ToneInfo>(StandInServer.box));
		}
	}

	public static Result setDefaultCrbt(Context c, String id) {
		if (StandInServer.inBox(id) == null) {
			return new Result(StandInServer.NO_TONE, StandInServer.NO_TONE_MSG);
		}
		return new Result(StandInServer.SUCCESS, "设置成功");
	}

	public static void deletePersonRing(Context c, String id, CMMusicCallback<Result> callback) {
		synchronized (StandInServer.class) {
			ToneInfo t = StandInServer.inBox(id);
			if (t == null) {
				StandInServer.answer(callback, new Result(StandInServer.NO_TONE, StandInServer.NO_TONE_MSG));
			} else {
				StandInServer.box.remove(t);
				StandInServer.answer(callback, new Result(StandInServer.SUCCESS, "删除成功"));
			}
		}
	}
}
