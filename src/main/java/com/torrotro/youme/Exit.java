package com.torrotro.youme;

import android.os.Handler;

/**
 * Double back-press state: armed by doExitInOneSecond, it falls back after one second.
 */
public class Exit {
	private boolean isExit = false;
	private Handler handler = new Handler();
	private Runnable reset = new Runnable() {
		public void run() {
			isExit = false;
		}
	};

	public boolean isExit() {
		return isExit;
	}

	public void doExitInOneSecond() {
		isExit = true;
		handler.removeCallbacks(reset);
		handler.postDelayed(reset, 1000);
	}
}
