/*
 * Runs the app's network tasks against a local HTTP server created by Host.serve from the bodies
 * map, where each test first puts path-to-bytes entries. Tasks given the handler report a code as
 * Message.what. The handler appends each code to answers, and answer() waits for and removes the
 * oldest, so codes are read in arrival order. Other tasks are checked through their get() result,
 * the rows list, the adapter's notifications, views, files on external storage and broadcasts.
 */
package net.syvitro.f.c;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import com.torrotro.youme.Host;
import com.torrotro.youme.R;
import com.torrotro.youme.infoList;
import com.torrotro.youme.musicAdapter;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetTasksTest {
	/**
	 * Request path to response body. A path with no entry gets 404, as the /gone check shows.
	 */
	private final Map<String, byte[]> bodies = new HashMap<String, byte[]>();
	private final List<Integer> answers = new ArrayList<Integer>();
	/**
	 * Bound to the main looper, so handleMessage runs on the main thread and answers is only
	 * appended there.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message m) {
			answers.add(m.what);
		}
	};
	private String server;
	private Activity activity;

	/**
	 * JUnit makes a new instance for each test, so bodies and answers start empty. The server base
	 * URL and the activity are also set up again each time.
	 */
	@Before
	public void phone() throws Exception {
		server = Host.serve(bodies);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Waits until at least one code has arrived and removes the oldest, so successive calls return
	 * codes in the order the tasks sent them.
	 */
	private int answer() throws Exception {
		Host.await(() -> answers.size() > 0);
		return answers.remove(0);
	}

	@Test
	public void versionCheckAnswersSameOtherOrMalformed() throws Exception {
		// Each body is "version,apk URL": version 1.0 gives 100, 1.1 gives 101, and a body with no
		// second field gives -2.
		bodies.put("/same", "1.0,http://127.0.0.1/youme.apk".getBytes());
		bodies.put("/other", "1.1,http://127.0.0.1/youme.apk".getBytes());
		bodies.put("/bad", "1.0".getBytes());
		new chk_task(activity, activity, handler).execute(server + "/same");
		assertEquals(100, answer());
		new chk_task(activity, activity, handler).execute(server + "/other");
		assertEquals(101, answer());
		new chk_task(activity, activity, handler).execute(server + "/bad");
		assertEquals(-2, answer());
	}

	@Test
	public void urlCheckGivesHeadStatusOrMinusOneOffline() throws Exception {
		// A one-byte body only makes the path exist, so a 200 is expected. The path /gone has no
		// entry and must yield 404.
		bodies.put("/live", new byte[1]);
		new chk_url(activity, handler).execute(server + "/live");
		assertEquals(200, answer());
		new chk_url(activity, handler).execute(server + "/gone");
		assertEquals(404, answer());
		Host.offline();
		new chk_url(activity, handler).execute(server + "/live");
		assertEquals(-1, answer());
	}

	@Test
	public void ringListFillsRowsAndNotifiesOrFailsOnShortReply() throws Exception {
		// Encoded explicitly as UTF-8 because the names are not ASCII, and getBytes() without an
		// argument uses the platform charset.
		bodies.put("/rings", ("[{\"rid\":\"1\",\"m_name\":\"爱无解\",\"m_len\":\"30\",\"m_url\":\"u1\",\"singer\":\"肖梁梁\"},"
				+ "{\"rid\":\"2\",\"m_name\":\"某个眼神\",\"m_len\":\"25\",\"m_url\":\"u2\",\"singer\":\"张敏\"}]").getBytes("UTF-8"));
		bodies.put("/short", "[]".getBytes());
		List<infoList> rows = new ArrayList<infoList>();
		musicAdapter adapter = new musicAdapter(activity, rows);
		int[] changed = { 0 };
		adapter.registerDataSetObserver(new DataSetObserver() {
			public void onChanged() {
				changed[0]++;
			}
		});
		// get() returns the background result, 100, before the rows and notification are applied.
		// The idle below applies them.
		assertEquals(100, (int) new download_ringlist(activity, rows, adapter).execute(server + "/rings").get());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("爱无解", rows.get(0).getM_name());
		assertEquals("某个眼神", rows.get(1).getM_name());
		assertEquals(1, changed[0]);
		assertEquals(-2, (int) new download_ringlist(activity, rows, adapter).execute(server + "/short").get());
		// Still 2 after the -2 reply, so the list is left alone in the background. It is only
		// cleared, with a second notification, when the main looper runs.
		assertEquals(2, rows.size());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, rows.size());
		assertEquals(2, changed[0]);
	}

	@Test
	public void imageLoadsFromLongUrlElseDefault() throws Exception {
		String path = "/covers/a-cover-path-long-enough-to-count-as-an-image.png";
		// A real PNG from the app's assets, so decoding yields a BitmapDrawable. The path is
		// relative, so the tests must run from the module root.
		bodies.put(path, Files.readAllBytes(new File("src/main/assets/pic/d01.png").toPath()));
		ImageView view = new ImageView(activity);
		new GetImage(activity, view, server + path, R.drawable.song_pic).execute();
		Host.await(() -> view.getDrawable() != null);
		assertTrue(view.getDrawable() instanceof BitmapDrawable);
		// Neither URL has a body entry, so each ImageView must end up showing the song_pic
		// resource given as the fallback.
		for (String url : new String[] { server + "/short.png", server + path + ".missing" }) {
			ImageView other = new ImageView(activity);
			new GetImage(activity, other, url, R.drawable.song_pic).execute();
			Host.await(() -> other.getDrawable() != null);
			assertEquals(R.drawable.song_pic, shadowOf(other.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void downloadResumesPartialFileOverRangeOrStartsOverOrReportsFailure() throws Exception {
		Host.card();
		// The body is 2000 bytes of 1 followed by 3000 bytes of 2. The kept .tmp holds the first
		// 2000. A correct resume adds the other 3000 to make 5000, while appending the whole body
		// would make 7000 and a different array.
		byte[] ring = new byte[5000];
		Arrays.fill(ring, 0, 2000, (byte) 1);
		Arrays.fill(ring, 2000, 5000, (byte) 2);
		bodies.put("/ring/r.mp3", ring);
		File dir = new File(Environment.getExternalStorageDirectory(), "ring");
		dir.mkdirs();
		Files.write(new File(dir, "r.mp3.tmp").toPath(), Arrays.copyOf(ring, 2000));
		ProgressDialog dialog = new ProgressDialog(activity);
		dialog.show();
		// On success the task must rename the .tmp to r.mp3, dismiss the dialog, send code 102,
		// and broadcast a media-scanner intent for the new file.
		new download_file(activity, dialog, handler, server + "/ring/r.mp3", "r.mp3").execute("0");
		assertEquals(102, answer());
		assertArrayEquals(ring, Files.readAllBytes(new File(dir, "r.mp3").toPath()));
		assertFalse(new File(dir, "r.mp3.tmp").exists());
		assertFalse(dialog.isShowing());
		Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		// Compared through toURI().getPath() so both sides use the same path form as the intent's
		// data URI.
		assertEquals(new File(dir, "r.mp3").toURI().getPath(), scan.getData().getPath());

		// Again over a kept copy, from a server that ignores the range and sends it all.
		bodies.put("/whole/r.mp3", ring);
		bodies.put("/ring/empty.mp3", new byte[0]);
		Files.write(new File(dir, "r.mp3.tmp").toPath(), Arrays.copyOf(ring, 2000));
		// Here the full 5000 bytes arrive again. The file only equals ring if the task drops the
		// 2000 kept bytes and starts over.
		new download_file(activity, dialog, handler, server + "/whole/r.mp3", "r.mp3").execute("0");
		assertEquals(102, answer());
		assertArrayEquals(ring, Files.readAllBytes(new File(dir, "r.mp3").toPath()));
		assertFalse(new File(dir, "r.mp3.tmp").exists());
		// A zero-length body still counts as success, code 102.
		new download_file(activity, dialog, handler, server + "/ring/empty.mp3", "empty.mp3").execute("0");
		assertEquals(102, answer());

		// Shown again because the runs above dismissed it, so the check below proves that failure
		// also dismisses it.
		dialog.show();
		// No entry for none.mp3, so the task must answer -1 and leave no file with that name.
		new download_file(activity, dialog, handler, server + "/ring/none.mp3", "none.mp3").execute("0");
		assertEquals(-1, answer());
		assertFalse(dialog.isShowing());
		assertFalse(new File(dir, "none.mp3").exists());
		// Once storage is reported removed, sdcard.getSDPath must give an empty path.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertEquals("", sdcard.getSDPath());
	}
}
