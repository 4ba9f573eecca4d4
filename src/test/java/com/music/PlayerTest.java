/*
 * Checks Player against Robolectric's shadow MediaPlayer: Host.media sets the length every source
 * reports, and the handler passed to Player records each what code it posts into states. The
 * shadow asserts on any call made in a state a real player would reject. The tests cover a local
 * file, the elapsed/total label with hours, and a pause that comes while a URL is still preparing.
 */
package com.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torrotro.youme.Host;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
	private final List<Integer> states = new ArrayList<Integer>();
	private final TextView label = new TextView(RuntimeEnvironment.getApplication());

	private Player player(int durationMs) {
		Host.media(durationMs);
		Player p = new Player(RuntimeEnvironment.getApplication(), new SeekBar(RuntimeEnvironment.getApplication()),
				null, label, new Handler(Looper.getMainLooper()) {
					public void handleMessage(Message m) {
						states.add(m.what);
					}
				});
		// A call the player's state does not allow fails, as on a device.
		shadowOf(p.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		return p;
	}

	@Test
	public void playFPlaysLocalFileAtOnceAndReportsPlaying() {
		Player p = player(30000);
		p.playF("/sdcard/ring/a.mp3");
		assertTrue(p.mediaPlayer.isPlaying());
		assertEquals(DataSource.toDataSource("/sdcard/ring/a.mp3"), shadowOf(p.mediaPlayer).getDataSource());
		shadowOf(Looper.getMainLooper()).idle();
		// Idling delivers the posted state; 1 is the only one after playF.
		assertEquals(List.of(1), states);
	}

	@Test
	public void timeLabelShowsHoursAndStopsAtTheEnd() {
		Player p = player(3725000);
		p.playF("/sdcard/ring/long.mp3");
		p.mediaPlayer.seekTo(125000);
		shadowOf(Looper.getMainLooper()).idle();
		// Calling handleProgress directly refreshes the label once: 125000 ms shows as 02:05, and
		// 3725000 ms as 01:02:05 because it passes an hour.
		p.handleProgress.handleMessage(new Message());
		assertEquals("02:05/01:02:05", label.getText().toString());
		p.mediaPlayer.seekTo(3725000);
		shadowOf(Looper.getMainLooper()).idle();
		p.handleProgress.handleMessage(new Message());
		assertEquals("01:02:05/01:02:05", label.getText().toString());
		// After stop the label keeps its last value.
		p.stop();
		p.handleProgress.handleMessage(new Message());
		assertEquals("01:02:05/01:02:05", label.getText().toString());
	}

	@Test
	public void pauseWhileAUrlPreparesLeavesItToStart() {
		Player p = player(30000);
		p.playUrl("http://127.0.0.1/ring/a.mp3");
		p.pause();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(p.mediaPlayer.isPlaying());
		// States 1 and then 0 are recorded, yet the URL still plays once it is prepared.
		assertEquals(List.of(1, 0), states);
	}
}
