/*
 * Wraps a Context to read the app's own package data. The constructor reads the debug_sw meta-data
 * value once, and both print methods send messages to logcat only when that value is positive.
 * getVersionName returns the manifest version name, or an empty string if the package lookup
 * fails.
 */
package com.tools.f;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class tools {

	private Context c = null;
	private int debug_sw = 0;

	public tools(Context c) {
		this.c = c;
		set_debug_sw();
	}

	public void print(String msg) {
		// When debug_sw is 0 or below, the message is dropped and only the switch value goes to
		// standard output.
		if (debug_sw > 0)
			Log.d("FY_DEBUG_INFO", msg);
		else
			System.out.println("DEBUG_SW:" + debug_sw);

	}

	public void print(String tag, String msg) {
		if (debug_sw > 0) {
			// A null tag or message is logged as an empty string, so the tab separator is always
			// present.
			Log.d("FY_DEBUG_INFO", (tag == null ? "" : tag) + "\t"
					+ (msg == null ? "" : msg));
		} else
			System.out.println("DEBUG_SW:" + debug_sw);

	}

	private void set_debug_sw() {

		try {
			ApplicationInfo appInfo = c.getPackageManager()
					.getApplicationInfo(c.getPackageName(),
							PackageManager.GET_META_DATA);
			if (appInfo != null)
				debug_sw = appInfo.metaData.getInt("debug_sw");
			else
				debug_sw=0;
		} catch (PackageManager.NameNotFoundException e) {
			this.debug_sw = 0;
			e.printStackTrace();
		}
	}

	public String getVersionName() {
		String versionName = "";
		PackageManager packageManager = c.getPackageManager();
		try {
			PackageInfo packInfo = packageManager.getPackageInfo(
					c.getPackageName(), 0);
			versionName = packInfo.versionName;
			Log.i("VersionName", packInfo.versionName);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			Log.i("VersionName", e.getMessage());
		}

		return versionName;
	}

}
