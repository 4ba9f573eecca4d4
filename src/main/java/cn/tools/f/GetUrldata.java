package cn.tools.f;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads the body at a URL with an HTTP GET as UTF-8 text; "" when it cannot be read.
 */
public class GetUrldata {
	private String url;

	public GetUrldata(String url) {
		this.url = url;
	}

	public String loadurl() {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setConnectTimeout(5000);
			con.setReadTimeout(10000);
			InputStream in = con.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			for (int len; (len = in.read(buf)) != -1;) {
				out.write(buf, 0, len);
			}
			in.close();
			con.disconnect();
			return out.toString("UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
