/*
 * Downloads an image off the UI thread and shows it in an ImageView, with a drawable resource as
 * the fallback. doInBackground stores the decoded bitmap in a field and publishes 2 on success or
 * 0 on any failure. onProgressUpdate then runs on the UI thread, reads that field, and sets either
 * the bitmap or the default picture. Every path returns 0.
 */
package net.syvitro.f.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class GetImage extends AsyncTask<String, Integer, Integer> {

	private Bitmap bitmap;
	private ImageView songpic = null;
	private String downurl = null;
	private Context c = null;
	private int defaultpicid = 0;

	public GetImage(Context c, ImageView songpic, String downurl, int defaultpicid) {
		this.songpic = songpic;
		this.c = c;
		this.downurl = downurl;
		this.defaultpicid = defaultpicid;
	}

	@Override
	protected Integer doInBackground(String... params) {
		bitmap = null;
		// URLs shorter than 50 characters count as missing and go straight to the default picture,
		// so a 49-character URL is never fetched.
		if (downurl != null && downurl.length() >= 50) {
			// 初始化一个URL对象
			URL myFileUrl = null;
			try {
				myFileUrl = new URL(downurl);
			} catch (MalformedURLException e) {
				System.out.println(e.getMessage());
				publishProgress(0);
				return 0;
			}
			HttpURLConnection conn;
			try {
				conn = (HttpURLConnection) myFileUrl.openConnection();
				// The five-second limit covers only establishing the connection.
				conn.setConnectTimeout(5000);
				conn.setDoInput(true);
				conn.connect();
				InputStream is = conn.getInputStream();
				// decodeStream returns null for data that is not an image, which shows the
				// default picture.
				bitmap = BitmapFactory.decodeStream(is);
				is.close();
				publishProgress(bitmap == null ? 0 : 2);
			} catch (IOException e) {
				publishProgress(0);
			}
		} else {
			bitmap = null;
			publishProgress(0);
		}
		return 0;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		switch (values[0]) {
		// If setImageBitmap throws, the catch has no break, so control continues into default and
		// shows defaultpicid.
		case 2:
			try {
				songpic.setImageBitmap(bitmap);
				break;
			} catch (Exception e) {
				// fall through to the default picture
			}
		default:
			songpic.setImageDrawable(c.getResources().getDrawable(defaultpicid));
			break;
		}

	}

}
