package com.torrotro.youme;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.TextView;
import android.widget.Toast;

import com.alritia.f.SDK;

import net.syvitro.f.c.fnet_st;

/**
 * Splash screen: checks the network, starts SDK init, then moves on to MainActivity.
 */
public class MainActivity0 extends Activity {
	
	
    private TextView txt;
    // The no-network dialog, while it waits for the user's choice.
    private AlertDialog netDialog;


	private void chk_w(){
     fnet_st ft=new fnet_st(this);
	 // Values below 101 from isConnected() count as no connection.
	 if (ft.isConnected()<101){ 
		 net_failed("\r\n提示:\r\n网络连接失败,请检查手机的数据服务设置！\r\n");
	 }
	}
	
    private void net_failed(String msg){

        AlertDialog.Builder alertBuilder = new AlertDialog
                .Builder(MainActivity0.this);

         
        alertBuilder
                .setCancelable(false)
                .setIcon(android.R.drawable.ic_menu_close_clear_cancel)
                .setTitle("提示...")
                .setMessage(msg);
         

        alertBuilder.setPositiveButton("退出客户端",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
     
             MainActivity0.this.exit();
                    }
                });
         

        alertBuilder.setNegativeButton("继续",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
         dialog.cancel();
         // Continuing without a network still schedules the move to the main screen.
         MainActivity0.this.to_main();      
                    }
                }).create();
        netDialog = alertBuilder.show();
         
        }

  @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {// 捕捉返回键
		// Back or home exits the splash screen, which means the app does not continue to the main
		// screen.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			exit();
		}else if(keyCode==KeyEvent.KEYCODE_MENU) {
			// 屏蔽菜单键
		return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
public void exit(){
    finish();
}	


public void msgbox(int msg){
	Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_LONG).show();
}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_activity0);
		((TextView)findViewById(R.id.txt1)).setText("请稍候.......");
		 
        // Any message from the SDK, success or not, moves on to the main screen.
        Handler sdk_handler = new Handler(){  
            @Override  
            public void handleMessage(Message msg){  
                super.handleMessage(msg);
  		    	 to_main();

        	}
        };
        // The network dialog and SDK init both run; either one can trigger to_main, and the first
        // to run hands over to the main screen, though not while the dialog awaits a choice.
        chk_w();
        //加载SDK， 执行初始化
	 	//创建SDK对象和调用初始化函数
		SDK sdk=new SDK(this,sdk_handler);
		sdk.Init();
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_activity0, menu);
		return true;
	}
	 
    private void to_main(){
	   	// 2000 ms delay; the Handler uses this thread's looper, so the Runnable runs on the UI
	   	// thread.
	   	new Handler().postDelayed(new Runnable(){     
			// 延时2秒后跳转到主页面
			@Override 
			 public void run() {  
			// A splash already left (exit, or the other trigger's hand-over) does not continue, nor
			// one whose no-network dialog still waits for the user.
			if (MainActivity0.this.isFinishing() || (netDialog != null && netDialog.isShowing())) return;

			Intent mainIntent = new Intent(MainActivity0.this,MainActivity.class);
			MainActivity0.this.startActivity(mainIntent);
			MainActivity0.this.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out); 
		    // Finishing removes the splash screen from the back stack.
		    MainActivity0.this.finish();
			}  
		}, 2000 );
    }

	
}
