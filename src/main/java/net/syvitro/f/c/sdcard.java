/*
 * Static helpers for external storage: the root path with a trailing slash, whether storage is
 * mounted, and the free space in KB. Each method checks the mounted state itself, so callers need
 * no set-up.
 */
package net.syvitro.f.c;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;

public class sdcard {
	public static String getSDPath(){ 
		File sdDir = null; 
		// With no mounted card there is no path, and "" is returned.
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);//判断sd卡是否存在 
		if (sdCardExist)   
		{                                
			sdDir = Environment.getExternalStorageDirectory();//获取跟目录 
		}     
		if (sdDir == null) return "";
		
		Log.i("sdcard", sdDir.toString()+"/");
		// The trailing slash lets callers append a folder name directly, as in getSDPath()+"ring".
		return sdDir.toString()+"/"; 
		
	}
	
	public static boolean existSDcard()
    { 
       	if(android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) 
         	return true; 
       	else return false; 
    } 
    
    
    public static long size()
    {                  
                  // Stays 0 when storage is not mounted or StatFs throws, so callers then see no
                  // free space.
                  long round = 0;
                  if(android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState()))
                  { 
	                   //取得sdcard文件路径 
	                   File pathFile = android.os.Environment.getExternalStorageDirectory(); 
	                   try{
		                   android.os.StatFs statfs = new android.os.StatFs(pathFile.getPath()); 
		                   //获取SDCard上BLOCK总数 
		                   long nTotalBlocks = statfs.getBlockCount(); 
		                   //获取SDCard上每个block的SIZE 
		                   long nBlocSize = statfs.getBlockSize(); 
		                   //获取可供程序使用的Block的数量 
		                   long nAvailaBlock = statfs.getAvailableBlocks(); 
		                   // Free space in KB is available blocks times block size over 1024; 1000
		                   // blocks of 4096 bytes gives 4000. Only the blocks the app may use are
		                   // counted, not the total.
		                   round =  nAvailaBlock*nBlocSize/1024;
                        } catch ( Exception e){}   
                   }     
                   return round; 
    } 
	
	
	
}
