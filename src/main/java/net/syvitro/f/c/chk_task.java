/*
 * Checks for a different app version in the background and reports the result to a Handler. The
 * constructor reads the local version name. doInBackground loads the URL given in params[0] and
 * expects a reply of the form "version,downloadUrl". onPostExecute then sends the result code as
 * Message.what.
 */
package net.syvitro.f.c;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.tools.f.GetUrldata;

import com.tools.f.tools;

public class chk_task extends AsyncTask<String, Integer, Integer> {
	private Activity activity;

	private String net_ermsg;

	private ProgressDialog progressDialog;
	private String lver = "-1", rver = "-1";
	private String chkverurl = "", downurl = "";
	private Handler h;
	private Context c;

	public chk_task(Activity activity, Context c, Handler h) {
		this.h = h;
		this.c = c;
		tools Tools = new tools(c);
		lver = Tools.getVersionName();

	}

	@Override
	protected Integer doInBackground(String... params) {

		GetUrldata gdt = new GetUrldata(params[0]);
		String[] tmp = gdt.loadurl().split(",");
		// Any reply without exactly one comma yields -2; for example, "1.2,a,b" splits into three
		// parts.
		if (tmp.length != 2) {
			return -2;
		} else {
			rver = tmp[0];
			downurl = tmp[1];

		}
		// This is a plain string comparison: it gives 100 when the versions are equal, and 101 for
		// any difference, including a lower remote version.
		if (lver.equals(rver))
			return 100;
		else
			return 101;
	}

	@Override
	protected void onPostExecute(Integer result) {
		Message msg = new Message();
		msg.what = result;
		h.sendMessage(msg);
		Log.i("chk_task-------------------------", "onPostExecute");
		super.onPostExecute(result);
	}

	private void msgbox(String msg) {
		Toast t1 = Toast.makeText(this.c, msg,
				5);
		t1.show();
	}

}
