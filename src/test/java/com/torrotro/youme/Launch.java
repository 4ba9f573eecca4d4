package com.torrotro.youme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host as a phone does: the launcher intent opens the splash, which hands
 * over to the main screen; prints what that screen shows. Run: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.torrotro.youme");
		Activity splash = Robolectric.buildActivity(MainActivity0.class, launcher).setup().get();
		System.out.println("splash: " + ((TextView) splash.findViewById(R.id.txt1)).getText());
		Intent next = null;
		for (int i = 0; i < 500 && next == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
			next = shadowOf(splash).getNextStartedActivity();
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("screen: " + main.getClass().getSimpleName() + ", splash finished: " + splash.isFinishing());
		System.out.println("page: " + shadowOf((android.webkit.WebView) main.findViewById(R.id.wv)).getLastLoadedUrl());
		System.out.println("song: '" + ((TextView) main.findViewById(R.id.song_name)).getText() + "', singer: '"
				+ ((TextView) main.findViewById(R.id.singer_name)).getText() + "'");
	}
}
