package net.syvitro.f.c;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.torrotro.youme.Song;
import com.torrotro.youme.musicInfo;
import com.torrotro.youme.songAdapter;

import java.util.List;

/**
 * Loads local songs into the shared ringList on the worker thread.
 */
public class search_localmusic extends AsyncTask<String, Integer, Integer> {
	private Context c;
	private List<Song> ringList;
	private songAdapter SongAdapter;
	

	public search_localmusic(Context c, List<Song> ringList, songAdapter adapter) {
		this.c = c;
		this.ringList = ringList;
		this.SongAdapter = adapter;

	}

	protected Integer doInBackground(String... s1) {
		ringList.clear();
		
		try{
			// Any error leaves ringList empty, and 100 is still returned.
			List<Song> tmpsong = new musicInfo(c).getSongList1();
			
			if( tmpsong != null )
			{
				for (int i = 0; i < tmpsong.size(); i++) {
					ringList.add(tmpsong.get(i));
				}
			}
		} catch (Exception e)
		{}
		
		return 100;

	}

	protected void onPreExecute() {
		super.onPreExecute();
	}

	// 运行在UI线程中， 在doInBackground()执行完毕后，onPostExecute()将被调用，onPostExecute中的参数为doInBackground()的返回值
	protected void onPostExecute(Integer result) {
		// The adapter is cleared and then notified after the load; if it is backed by ringList,
		// the songs just loaded are removed.
		this.SongAdapter.clear();
		this.SongAdapter.notifyDataSetChanged();
		super.onPostExecute(result);
	}

	private void msgbox(String txt) {
		Toast t1 = Toast.makeText(this.c, txt, 5);

		t1.show();
	}

}
