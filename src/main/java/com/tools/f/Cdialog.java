package com.tools.f;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.torrotro.youme.R;

/**
 * Each dialog built by createDialog holds itself in cdialog, so setTitile and setMessage act on
 * that dialog; nothing static keeps a dialog, or its Activity, alive.
 */
public class Cdialog extends Dialog {
	private Cdialog cdialog = this;
	private Context context = null;

	public Cdialog(Context context) {
		super(context);
		this.context = context;
	}

	public Cdialog(Context context, int theme) {
		super(context, theme);

	}

	public static Cdialog createDialog(Context context) {
		Cdialog cdialog = new Cdialog(context, R.style.CustomDialog);
		cdialog.setContentView(R.layout.custom_progress);
		cdialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return cdialog;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (cdialog == null) {
			return;
		}

	}

	public Cdialog setTitile(String strTitle) {
		return cdialog;
	}

	public Cdialog setMessage(String strMessage) {
		// A layout without msgstr leaves the message unset rather than failing.
		TextView tvMsg = (TextView) cdialog.findViewById(R.id.msgstr);
		if (tvMsg != null) {
			tvMsg.setText(strMessage);
		}
		return cdialog;
	}

}
