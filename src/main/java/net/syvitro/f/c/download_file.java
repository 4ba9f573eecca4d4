/*
 * Downloads one file into the ring folder on external storage, resuming a partial .tmp copy when
 * possible, and drives a ProgressDialog and the caller's Handler as it goes. doInBackground runs
 * on the worker thread and reports through publishProgress codes: 0 sets the dialog's maximum, 1
 * advances it, 2 marks completion, -1 a failure and -9 too little free space. onProgressUpdate, on
 * the UI thread, turns these codes into dialog updates and Handler messages whose what is -9, -1
 * or 102, and on completion asks the media scanner to index the file. The fields downloadsize and
 * filesize carry byte counts from the worker to the dialog.
 */
package net.syvitro.f.c;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tools.f.tools;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.client.ClientProtocolException;

public class download_file extends AsyncTask<String, Integer, Integer> {
	/**
	 * Bytes already in the .tmp file plus bytes read so far; used as the dialog's progress value.
	 */
	private int downloadsize = 0;
	/**
	 * Expected total bytes, the resumed part plus what the server reports; used as the dialog's
	 * maximum.
	 */
	private int filesize = 0;
	private String apkname = "";
	private String downurl = "";
	/**
	 * Final file name inside the ring folder; the partial copy is this name plus .tmp.
	 */
	private String destname = "";
	
	private ProgressDialog progressDialog;
	private Handler h;
	private Context c;
	tools Tools = null;
	
	public download_file(Context c, ProgressDialog dialog,Handler h, String url, String dest)
	{
		this.progressDialog = dialog;
		this.c = c ;
		this.downurl = url;
		this.Tools = new tools(c);
		this.h = h;
		this.destname = dest;
	}

	
    // 新线程正式开始
	protected Integer doInBackground(String... s1) {
		
		InputStream input = null;
		HttpURLConnection httpcon = null;
		
		boolean flag = false;
		String  range = "";
		RandomAccessFile outfile = null;
		long outlen = 0;
		
		Integer result = 0;
		
		
				try {				    			    			    
		    			    
		    			    // getSDPath ends with a slash, or is empty when no storage is mounted,
		    			    // so the folder is the storage root plus ring, or the bare relative
		    			    // path ring.
		    			    String file_dir = sdcard.getSDPath()+"ring";
		    			    
		    			    File dir = new File(file_dir);
		    			    if( !dir.isDirectory()){
		    			    	dir.mkdir();
		    			    }
		    			    
		    			    	String tmpfile = destname+".tmp";
		    			    	File outfile_tmp = new File(file_dir+"/", tmpfile);
		    			    	if( outfile_tmp.exists() ){    			    		
		    			    		outlen = outfile_tmp.length();
		    			    		// Only a partial file over 1000 bytes is resumed: with 5000
		    			    		// bytes on disk the header becomes bytes=5000- and
		    			    		// downloadsize starts at 5000. A smaller one is deleted and
		    			    		// fetched again.
		    			    		if( outlen > 1000 ){
		    			    		    range = "bytes="+String.valueOf(outlen)+"-";
		    			    		    flag = true;
		    			    		    
		    			    		    this.downloadsize = (int) outlen;    			    		    
		    			    		} else {
		    			    			outfile_tmp.delete();
		    			    		}
		    			    		
		    			    		
		    			    	} else {
		    			    		
		    			    		this.downloadsize = 0;
		    			    		
		    			    	}        			    
		    			        			                    
		                        URL myURL = new URL(downurl); 
		                        //指定目标URL
		                        
		                        httpcon = (HttpURLConnection) myURL.openConnection();
		                        if( flag ){
		                            // The Range header asks only for the bytes after those already
		                            // saved.
		                            httpcon.setRequestProperty("RANGE", range); // 设置获取实体数据的范围
		                        }
		                        
		                        // getContentLength is -1 when the server gives no length; for a
		                        // 206 reply it counts only the remaining bytes.
		                        long filelen = httpcon.getContentLength();//获取下载文件的长度
		                        int  httpcode = httpcon.getResponseCode();
		                        Tools.print("httpcon", String.valueOf(httpcode));
		                        // A server that ignores the range answers 200 with the whole file,
		                        // so the partial file is dropped and the download starts over.
		                        if( flag && httpcode != HttpURLConnection.HTTP_PARTIAL ){
		                        	flag = false;
		                        	this.downloadsize = 0;
		                        	outfile_tmp.delete();
		                        }
		                        
		                        // Example: 5000 bytes resumed and 15000 reported gives filesize
		                        // 20000. After a restart downloadsize is 0, so filesize is just
		                        // the reported length.
		                        this.filesize = (int) (this.downloadsize + filelen);
		                        
		                        
		                        // From here filelen is in KB to match sdcard.size(); 2048000 bytes
		                        // becomes 2000, and anything under 1024 bytes, or -1, becomes 0.
		                        filelen /= 1024;
		                        long sdsize = sdcard.size();
		                        Tools.print("filesize/sdsize", String.valueOf(filelen)+"/"+String.valueOf(sdsize) );
		                        
		                        // Too little free space stops the task before any bytes are read;
		                        // code -9 dismisses the dialog and tells the handler.
		                        if ( sdsize < filelen ) { 
		                        	publishProgress(-9);
		                        	result = 0;
		                        	return result;
		                        }   
		                        
		                        publishProgress(0);
		                        
		                        input = httpcon.getInputStream();    //获取输入流  
		                        if( input != null ){	
		                        	publishProgress(0);
			                        // Mode rw keeps any bytes already in the file, so a resumed
			                        // download adds the new range after them.
			                        outfile = new RandomAccessFile(file_dir+"/"+tmpfile, "rw");        
	
			                        byte[] bs = new byte[1024];//缓冲区
			                        int count = 0;
			                        
			                        // Only a resumed download seeks; after a restart the file was
			                        // deleted, so writing starts at offset 0.
			                        if ( flag ){
			                        	outfile.seek(outlen);
			                        }
			                        
			                        while(true){
				                            int len  = input.read(bs);
				                            
				                            if(len== -1) break;
				                            outfile.write(bs, 0, len);
				                            count += len;
				                            // Progress is counted only when the KB length is above
				                            // 0, so a file with no reported length, or under 1 KB,
				                            // is read to the end without dialog updates.
				                            if( filelen > 0 ) { 
				                            	this.downloadsize += len;
				                            	publishProgress(1);
				                            } 
			                            
			                            
			                            
			                        }   
			                        
			                        // The file is closed before the rename below moves it.
			                        outfile.close();
			                        
			                        
			                        File outfile_dest = new File(file_dir+"/", destname);
			                        
			                        // The rename replaces an existing file of the same name, so no
			                        // finished .tmp file is left behind to resume from.
			                        outfile_tmp.renameTo( outfile_dest );
			                        
			                        publishProgress(2);
			                        
			                        
			                        
		                        } else {
		                        	// A null stream is reported the same way as an exception.
		                        	publishProgress(-1);
		                        }
		                       
		                } catch (ClientProtocolException e) {
		                	e.printStackTrace();
		                	publishProgress(-1);
		                	result = 0;
		                	return result;
		                } catch (IOException e) {
		                	e.printStackTrace();
		                	publishProgress(-1);
		                	result = 0;
		                	return result;
		                } catch (Exception es){  
		                    es.printStackTrace();  
		                    publishProgress(-1);
		                    result = 0;
		                    return result;
		                    
		                } finally{
		                	       	
		                    // The file is only closed here when an input stream was opened; the
		                    // connection is closed whenever one was made.
		                    if(input != null) {
		                    	try{
		                    	    input.close();
			                    	try{
			                    		outfile.close();
			                    	} catch ( Exception e0){}
		                    	} catch ( Exception e1){}
		                        
		                    } 
		                    if(httpcon != null) {
		                    	httpcon.disconnect();
		                    }
		                                      
		                                            
		                }
		                
		         
		     	return result;
		
	}
	
	protected void onProgressUpdate(Integer... values) {
		
		// The codes come from doInBackground; a code matching no case changes nothing.
		switch( values[0] ){
		    case -9:		    	
		    	progressDialog.dismiss();
		    	Message m = new Message();
				m.what = -9; 
				h.sendMessage(m); 
		    	break;
		    	
		    case -1:
		    	progressDialog.dismiss();
		    	Message m1 = new Message();
				m1.what = -1; 
				h.sendMessage(m1); 				
		    	break;
		    	
		    case  0:
		    		// Case 0 falls through to case 1, so setting the maximum also shows the
		    		// current progress, which starts above zero when resuming.
		    		progressDialog.setMax(this.filesize);
		    	
		    case  1:
		    	progressDialog.setProgress(this.downloadsize);
		    	break;
		    	
		    case  2:
		    	
		    	Message mfinish = new Message();  
				// what = 102 tells the handler the file is in place, before the dialog closes.
				mfinish.what = 102; 
				h.sendMessage(mfinish); 

		    	progressDialog.dismiss();
                
			    scan_card();
			    
		    	break;
		}
	}
	
	private void msgbox(String txt) {
		Toast t1 = Toast.makeText(this.c, txt, 5);
	       	       	       
        t1.show();
	}
	
	
	private void scan_card() {
			    //重新扫描卡				    
	        
			    String tpath = "";
			    
			    try{
			    	tpath = "file://" + Environment.getExternalStorageDirectory().getAbsolutePath()+"/ring/"+destname;	
			    }  catch (Exception es) {
			    	tpath = sdcard.getSDPath() + "ring/" + destname;
			    }
			    
			    // The scan-file broadcast asks the media scanner to pick up the new file in the
			    // ring folder.
			    c.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(tpath)));
						    
	    	
	}
	
	
}
