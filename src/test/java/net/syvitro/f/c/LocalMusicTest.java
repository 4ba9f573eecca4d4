/*
 * Checks search_localmusic against a fake media store. Media is registered under the authority
 * "media", which MediaStore content URIs use, so the task's query reaches it. The task is run and
 * awaited with get(), then the main looper is idled so its main-thread completion runs. The test
 * then requires both rows in the shared list, the adapter's count to match, and a single data-set
 * change notification.
 */
package net.syvitro.f.c;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import com.torrotro.youme.Song;
import com.torrotro.youme.songAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class LocalMusicTest {

	/** The phone's media store, holding two audio files. */
	static class Media extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		/**
		 * Ignores the URI, selection, arguments and order. It fills each row in projection order,
		 * so the task's projection must name exactly three columns. MatrixCursor.addRow throws
		 * IllegalArgumentException when the row length differs from the column count.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(projection);
			c.addRow(new Object[] { "a", "s1", "/sdcard/a.mp3" });
			c.addRow(new Object[] { "b", "s2", "/sdcard/b.mp3" });
			return c;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void localAudioFillsListAndAdapterIsNotified() throws Exception {
		ShadowContentResolver.registerProviderInternal("media", new Media());
		List<Song> songs = new ArrayList<Song>();
		songAdapter adapter = new songAdapter(RuntimeEnvironment.getApplication(), songs);
		// A one-element array stands in for a counter, because the anonymous observer may only
		// capture effectively final locals.
		int[] changed = { 0 };
		adapter.registerDataSetObserver(new DataSetObserver() {
			public void onChanged() {
				changed[0]++;
			}
		});
		// get() returns once the background part is done. The result handling is posted to the
		// main looper and only runs at the idle below.
		new search_localmusic(RuntimeEnvironment.getApplication(), songs, adapter).execute().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, songs.size());
		assertEquals(2, adapter.getCount());
		// A count of one for two rows means the adapter is notified once per run, not once per
		// added song.
		assertEquals(1, changed[0]);
	}
}
