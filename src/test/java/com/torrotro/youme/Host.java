package com.torrotro.youme;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.syvitro.f.c.St_songlist;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

/** The phone's state and the host's part for the tests: idling, the page's calls, a loopback server. */
public final class Host {
	/** Song counts of St_songlist's five lists. */
	static final int[] COUNT = { 13, 10, 10, 12, 12 };

	/** Runs what is due on the main thread until done holds, while worker threads answer. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/** Every media source opens as a track of the given length. */
	public static void media(int durationMs) {
		ShadowMediaPlayer.setMediaInfoProvider(
				(DataSource source) -> new ShadowMediaPlayer.MediaInfo(durationMs, 0));
	}

	/** A mounted card with 4 MB free. */
	public static void card() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
	}

	public static void offline() {
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI }) {
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, true, NetworkInfo.State.DISCONNECTED));
		}
	}

	/** A wifi-only device: connected wifi, and no mobile network at all. */
	public static void wifiOnly() {
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	static MainActivity main() {
		media(125000);
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	static String url(MainActivity a) {
		return shadowOf((WebView) a.findViewById(R.id.wv)).getLastLoadedUrl();
	}

	/** The page's call, through the object MainActivity registers as DoInterFace_CALL. */
	static void page(MainActivity a, int otype, String musicid, int type) throws Exception {
		St_songlist s = new St_songlist(type, 0);
		call(a, otype, musicid, s.getSongname(), s.getSinger(), s.getPic(), COUNT[type], 0, type);
	}

	/** The page's pick of row i of list type. */
	static void pick(MainActivity a, int type, int i) throws Exception {
		St_songlist s = new St_songlist(type, i);
		call(a, 10000, s.getMusic(), s.getSongname(), s.getSinger(), s.getPic(), COUNT[type], i, type);
	}

	static void call(MainActivity a, Object... args) throws Exception {
		Object bridge = shadowOf((WebView) a.findViewById(R.id.wv)).getJavascriptInterface("DoInterFace_CALL");
		Method execute = bridge.getClass().getMethod("Execute", int.class, String.class, String.class,
				String.class, String.class, int.class, int.class, int.class);
		execute.setAccessible(true);
		execute.invoke(bridge, args);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static Object field(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * A loopback HTTP server answering each path with its body (HEAD too); a missing path is 404,
	 * and a "Range: bytes=N-" request gets the rest from N, except under /whole, which ignores it.
	 */
	public static String serve(Map<String, byte[]> bodies) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", x -> {
			byte[] body = bodies.get(x.getRequestURI().getPath());
			String range = x.getRequestURI().getPath().startsWith("/whole") ? null
					: x.getRequestHeaders().getFirst("Range");
			int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
			if (body == null) {
				x.sendResponseHeaders(404, -1);
			} else if (x.getRequestMethod().equals("HEAD")) {
				x.sendResponseHeaders(200, -1);
			} else {
				x.sendResponseHeaders(range == null ? 200 : 206, body.length == from ? -1 : body.length - from);
				OutputStream out = x.getResponseBody();
				out.write(body, from, body.length - from);
			}
			x.close();
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}
}
