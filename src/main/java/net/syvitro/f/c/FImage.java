package net.syvitro.f.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Song covers shipped in the app's assets as pic/<key>.png, e.g. "d01".
 */
public class FImage {
	public static Bitmap getLoacalBitmap(String pic, Context c) {
		try {
			InputStream in = c.getAssets().open("pic/" + pic + ".png");
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}
}
