/*
 * Reports the device's network state through the ConnectivityManager fetched in the constructor.
 * isConnected reads the mobile and wifi states again on each call, returns -1, 101 for mobile or
 * 102 for wifi, and records that network's type name for getName. isConnecting reports whether
 * either network is still connecting.
 */
package net.syvitro.f.c;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class fnet_st {

	  /**
	   * Empty until isConnected finds a connected network; a later call that finds none keeps the
	   * last name.
	   */
	  private String name = "";
	  private Context context;
	  
	  private ConnectivityManager connectivityManager;
	  
	  private NetworkInfo.State mobile;
	  private NetworkInfo.State wifi;
	  
	  public fnet_st(Context context)
	  {
	    this.context = context;
	    init();
	  }
	  
	  private void init(){
	    connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	  }
	  
	  
	  public int isConnected()
	  {
	    mobile = state(ConnectivityManager.TYPE_MOBILE);
	    wifi = state(ConnectivityManager.TYPE_WIFI);
	    
	    int result = -1;
	    
	    if( mobile == NetworkInfo.State.CONNECTED) {
	    	result = 101;
	      this.name = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getTypeName();
	    }
  
	    // Wifi is checked after mobile, so with both connected the result is 102 and the name is
	    // wifi's.
	    if (wifi == NetworkInfo.State.CONNECTED){
	    	result = 102;
	      this.name = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getTypeName();
	    }
	    
	    return result;
	  }
	  
	  /**
	   * A network the device does not have, such as mobile on a wifi-only device, has no info and
	   * counts as UNKNOWN.
	   */
	  private NetworkInfo.State state(int type){
	    NetworkInfo info = connectivityManager.getNetworkInfo(type);
	    return info == null ? NetworkInfo.State.UNKNOWN : info.getState();
	  }
	  
	  public String getName() {
	    return this.name;
	  }
	  
	  public boolean isConnecting(){
	    mobile = state(ConnectivityManager.TYPE_MOBILE);
	    wifi = state(ConnectivityManager.TYPE_WIFI);
	    
	    if( mobile == NetworkInfo.State.CONNECTING || wifi == NetworkInfo.State.CONNECTING )
	      return true;
	    else
	      return false;
	  }
	  
}
