/*
 * Drives the launcher activity MainActivity0 under Robolectric and checks when and whether it
 * hands over to MainActivity. splash() builds the activity from the package's launch intent, waits
 * for the latest dialog to close, and returns the activity. Each test then moves the main looper's
 * clock forward by set spans to pin down timing. The Wi-Fi case must start MainActivity after more
 * than 1900 ms and by 2000 ms. In the offline case the positive button finishes without starting
 * anything, and the negative button starts MainActivity once, whether pressed at once or after 3
 * s.
 */
package com.torrotro.youme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import net.syvitro.f.c.fnet_st;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	/**
	 * Builds from the package's own launch intent, so the activity gets what a home-screen tap
	 * would give it. setup() takes it through create, start and resume before the dialog is looked
	 * up.
	 */
	private MainActivity0 splash() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.torrotro.youme");
		MainActivity0 splash = Robolectric.buildActivity(MainActivity0.class, launcher).setup().get();
		// The SDK's loading dialog closes once its init has answered.
		Dialog sdk = ShadowDialog.getLatestDialog();
		// The dialog is read into a local before waiting so the condition keeps testing that same
		// dialog, even if later code opens another one.
		Host.await(() -> !sdk.isShowing());
		return splash;
	}

	@Test
	public void launcherOpensMainScreenTwoSecondsAfterSdkInit() throws Exception {
		Host.wifiOnly();
		MainActivity0 splash = splash();
		assertFalse(new fnet_st(splash).isConnecting());
		assertEquals("请稍候.......", ((TextView) splash.findViewById(R.id.txt1)).getText().toString());
		// The clock is moved in two steps, 1900 ms and then 100 ms. Nothing has started after the
		// first step, and MainActivity has started after the second, so the hand-over delay lies
		// in (1900, 2000] ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		// peek leaves the intent queued, so a start at this point would still be seen by the get
		// below.
		assertNull(shadowOf(splash).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// After starting MainActivity the splash also finishes itself, so Back does not return to
		// it.
		assertTrue(splash.isFinishing());
	}

	@Test
	public void offlineDialogExitsOrGoesOnOnce() throws Exception {
		Host.offline();
		MainActivity0 splash = splash();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("网络连接失败"));
		// The positive button must end the app. After 3 s the splash is finishing and no activity
		// has been started.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());

		// Continue at once, while the SDK's hand-over is pending, or after that hand-over has
		// waited for the choice.
		for (int wait : new int[] { 0, 3 }) {
			// Each round builds a fresh splash, so getLatestAlertDialog now returns that splash's
			// own dialog.
			splash = splash();
			AlertDialog waiting = ShadowAlertDialog.getLatestAlertDialog();
			// With wait 0, idleFor runs only tasks already due. With wait 3, any pending hand-over
			// reaches its time, yet nothing may start and the dialog must still show until a
			// button is pressed.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(wait));
			assertNull(shadowOf(splash).getNextStartedActivity());
			assertTrue(waiting.isShowing());
			waiting.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			assertEquals(MainActivity.class.getName(),
					shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
			// The second get must be null, which proves exactly one start; the SDK's hand-over and
			// the button must not both launch MainActivity.
			assertNull(shadowOf(splash).getNextStartedActivity());
		}
		assertFalse(dialog.isShowing());
	}
}
