/*
 * Shows an about screen with the app's version name, and closes itself on the return button, the
 * back key or an options-menu request. On creation it registers itself with SysApplication and
 * reads the version text from the tools helper built on this activity.
 */
package com.torrotro.youme;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tools.f.tools;

public class AboutActivity extends Activity {
	
	private ImageButton btn_fh; 
	private TextView txt_ver_info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		 SysApplication.getInstance().addActivity(this);
		// 找到页面元素
		
	     btn_fh=(ImageButton)findViewById(R.id.return_btn);

	    txt_ver_info = (TextView)findViewById(R.id.txt_ver_info); 
	    
	    View.OnClickListener pbtn1 = new View.OnClickListener() {
			public void onClick(View v) {

				cbye();
		    }  
	    };
	    
	    btn_fh.setOnClickListener(pbtn1); 
	    
        tools Tools=new tools(this); 
        String lver=Tools.getVersionName();
	    txt_ver_info.setText("版本号:"+lver);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Asking for the options menu closes the screen instead, and returning false means no menu
		// is ever shown.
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
