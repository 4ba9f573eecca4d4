/*
 * Shows a long toast tip only on the first call: the FONE flag in the private "youme" preferences
 * starts at 0, and once the tip is shown it is saved as 1, so later calls skip it.
 */
package com.tools.f;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

public class GetIni {
	public static void isInit(Context context) {
		SharedPreferences userInfo = context.getSharedPreferences("youme",
				Context.MODE_PRIVATE);
		if (userInfo.getInt("FONE", 0) == 0) {
			String info = "提示:\r\n点击手机菜单键或者滑动并点击顶部图片可切换榜单!";
			Toast.makeText(context, info, Toast.LENGTH_LONG).show();
			SharedPreferences.Editor ed = userInfo.edit();
			ed.putInt("FONE", 1);
			ed.commit();
		}
	}

}
