/*
 * Checks on a worker thread whether a URL answers, by sending an HTTP HEAD request when fnet_st
 * reports a mobile or wifi connection. It then posts the HTTP status code, or -1, to the caller's
 * Handler as the message's what field on the UI thread.
 */
package net.syvitro.f.c;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.client.DefaultHttpClient;

public class chk_url extends AsyncTask<String, Integer, Integer> {
	private Handler h;
	private Context c;
	private ProgressDialog progressDialog;

	
	public chk_url(Context c, Handler h )
	{
		this.h = h;
		this.c = c;
	}
	
	
	
    // 新线程正式开始
	protected Integer doInBackground(String... s1) {
		Log.i("chk_url----doinbackground------------", s1[0]);
		
		// -1 stays the result when there is no connection or the request throws, since both catch
		// blocks leave islive unchanged.
		int islive = -1;
		fnet_st fnet = new fnet_st(c);
		int net_status = fnet.isConnected();
		// isConnected returns 101 for mobile, 102 for wifi and -1 otherwise, so any value above 99
		// means a network is up.
		if( net_status > 99 ) {
			 try{
				    			    			    
				 			// HEAD asks only for headers, so the status line is read without a
				 			// body; the URL is trimmed first.
				 			HttpHead httpHead = new HttpHead(s1[0].trim());//将要访问的页面传入  

                            HttpClient mHttpClient = new DefaultHttpClient();//开启一个客户端 HTTP 请求  

                            HttpResponse mHttpResponse = mHttpClient.execute(httpHead);//使用HttpResponse接收客户端  
                            //响应码  
                            islive = mHttpResponse.getStatusLine().getStatusCode();  
                            
                            Log.i("status", Integer.toString(islive));
                            
                            
                    } catch (IOException e){
                    	
                    	
                    	
                    	
                    } catch (Exception es){
                    	
                    	
                    	
                    
                    
                    }		
		}
		                    
		return islive;
	}

	//运行在UI线程中， 在doInBackground()执行完毕后，onPostExecute()将被调用，onPostExecute中的参数为doInBackground()的返回值
	//数据返回后在onPostExecute()画面展示
	protected void onPostExecute(Integer result) {
		
		Message m = new Message();  
		// A 200 reply arrives as what = 200, so handlers compare what against HTTP codes, with -1
		// for no answer.
		m.what = result; 
		h.sendMessage(m); 
		Log.i("chk_task-------------------------", "onPostExecute");
		
		super.onPostExecute(result);
	}
	
	
}
