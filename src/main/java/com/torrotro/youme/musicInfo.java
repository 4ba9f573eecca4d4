/*
 * Queries MediaStore's external audio table for title, artist and file path, sorted by title, and
 * wraps each row in a Song; when the query gives no cursor the list comes back empty.
 */
package com.torrotro.youme;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the phone's local audio from MediaStore.
 */
public class musicInfo {
	private Context c;

	public musicInfo(Context c) {
		this.c = c;
	}

	public List<Song> getSongList1() {
		List<Song> songs = new ArrayList<Song>();
		Cursor cursor = c.getContentResolver().query(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
						MediaStore.Audio.Media.DATA }, null, null,
				MediaStore.Audio.Media.TITLE);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Column indexes follow the projection order: 0 is the title, 1 the artist, 2 the
				// file path.
				songs.add(new Song(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
			}
			cursor.close();
		}
		return songs;
	}
}
