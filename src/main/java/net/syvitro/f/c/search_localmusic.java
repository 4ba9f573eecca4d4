package net.syvitro.f.c;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.torrotro.youme.Song;
import com.torrotro.youme.musicInfo;
import com.torrotro.youme.songAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads local songs on the worker thread and hands them to the shared ringList on the UI thread.
 */
public class search_localmusic extends AsyncTask<String, Integer, Integer> {
	private Context c;
	private List<Song> ringList;
	private songAdapter SongAdapter;
	private List<Song> rows = new ArrayList<Song>();
	

	public search_localmusic(Context c, List<Song> ringList, songAdapter adapter) {
		this.c = c;
		this.ringList = ringList;
		this.SongAdapter = adapter;

	}

	protected Integer doInBackground(String... s1) {
		try{
			// Any error returns -2, and ringList is left empty.
			List<Song> tmpsong = new musicInfo(c).getSongList1();
			
			if( tmpsong != null )
			{
				for (int i = 0; i < tmpsong.size(); i++) {
					rows.add(tmpsong.get(i));
				}
			}
		} catch (Exception e)
		{
			return -2;
		}
		
		return 100;

	}

	protected void onPreExecute() {
		super.onPreExecute();
	}

	// 运行在UI线程中， 在doInBackground()执行完毕后，onPostExecute()将被调用，onPostExecute中的参数为doInBackground()的返回值
	protected void onPostExecute(Integer result) {
		// ringList changes only here, on the UI thread; the adapter's cached rows are cleared and
		// it is notified after the load.
		ringList.clear();
		if( result == 100 ){
			ringList.addAll(rows);
		}
		this.SongAdapter.clear();
		this.SongAdapter.notifyDataSetChanged();
		super.onPostExecute(result);
	}

	private void msgbox(String txt) {
		Toast t1 = Toast.makeText(this.c, txt, 5);

		t1.show();
	}

}
