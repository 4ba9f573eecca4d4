/*
 * Shows a static help screen that registers itself with SysApplication on creation. It closes on
 * the return button, the back handler, an options-menu request, or a Back or Home key press.
 */
package com.torrotro.youme;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;

public class HelpActivity extends Activity {
	
	private ImageButton btn_fh; 


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		 SysApplication.getInstance().addActivity(this);
		// 找到页面元素
		
	     btn_fh=(ImageButton)findViewById(R.id.return_btn);

	    View.OnClickListener pbtn1 = new View.OnClickListener() {
			public void onClick(View v) {

				cbye();
		    }  
	    };
	    
	    btn_fh.setOnClickListener(pbtn1); 
	}

	// 对返回键设置响应
		@Override
		public boolean onKeyDown(int KeyCode, KeyEvent event) {
			// Back or Home finishes the screen here, and the key is still passed on to the default
			// handling afterwards.
			if (KeyCode == KeyEvent.KEYCODE_BACK
					|| KeyCode == KeyEvent.KEYCODE_HOME) {
				finish();
			}
			return super.onKeyDown(KeyCode, event);
		}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Asking for the options menu closes the screen, and returning false means no menu is ever
		// shown.
		cbye();
		return false;
	}
	
    @Override
    public void onBackPressed() {
     cbye();
    }

	
	public void cbye(){
		finish();
	}
	
}
