package com.torrotro.youme;

import android.app.Activity;
import android.app.NotificationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the app's open activities so that exit() can finish them all, and the notification manager
 * that MainActivity's ongoing notification is posted through.
 */
public class SysApplication {
	private static SysApplication instance;
	private List<Activity> activities = new ArrayList<Activity>();
	public NotificationManager nm;

	public static synchronized SysApplication getInstance() {
		if (instance == null) {
			instance = new SysApplication();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void exit() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}
}
