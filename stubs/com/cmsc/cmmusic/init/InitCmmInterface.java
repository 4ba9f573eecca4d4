/* Stand-in for China Mobile's music SDK (com.cmsc.cmmusic), which no registry serves; see README. */
package com.cmsc.cmmusic.init;

import android.content.Context;

import java.util.Hashtable;

/** The SDK's environment set-up, once per process. */
public class InitCmmInterface {
	private static boolean initialized = false;

	public static boolean initCheck(Context c) {
		return initialized;
	}

	public static Hashtable<String, String> initCmmEnv(Context c) {
		initialized = true;
		Hashtable<String, String> result = new Hashtable<String, String>();
		result.put("code", "0");
		result.put("desc", "初始化成功");
		return result;
	}
}
