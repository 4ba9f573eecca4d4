package net.syvitro.f.c;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.tools.f.GetUrldata;

import com.torrotro.youme.infoList;
import com.torrotro.youme.musicAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches a JSON array of ring entries, then fills the shared ringList and refreshes the adapter on
 * the UI thread.
 */
public class download_ringlist extends AsyncTask<String, Integer, Integer> {
	private Context c;
	private List<infoList> ringList;
	private musicAdapter ringAdapter;
	// Rows are gathered apart from ringList, which the adapter reads on the UI thread.
	private List<infoList> rows = new ArrayList<infoList>();
	
	public download_ringlist(Context c, List<infoList> ringList, musicAdapter ringAdapter ){
		this.c = c ;
		this.ringList = ringList;
		this.ringAdapter = ringAdapter;		
	}

	protected Integer doInBackground(String... s1) {
		GetUrldata gdt = new GetUrldata(s1[0]); 
		String tmp = gdt.loadurl();
		// A reply shorter than 10 characters counts as failed; it is tried once more after 2
		// seconds, and -2 is returned if it fails again.
		if( tmp.length() < 10 ){
			try{
	             Thread.sleep(2000);
	        }catch(InterruptedException e){
	            e.printStackTrace();
	        }catch(Exception es){}
			
			GetUrldata gdt1 = new GetUrldata(s1[0]); 
			tmp = gdt1.loadurl();	
			if( tmp.length() < 10 ){
				return -2;
			}
		}
		
		try{			
			JSONArray jarr = new JSONArray(tmp);
		   
		   for(int i=0; i < jarr.length(); i++){
			   infoList infolist = new infoList();
			   JSONObject row = jarr.getJSONObject(i);
			   
			   // Reading rid makes a row with no rid throw, so the whole load fails with -2.
			   row.getString("rid");
			   String m_name = row.getString("m_name");
			   String m_len = row.getString("m_len");
			   String m_url = row.getString("m_url");
			   String m_singer = row.getString("singer");
			   
			   infolist.setM_len(m_len);
			   infolist.setM_singer(m_singer);
			   infolist.setM_url(m_url);
			   infolist.setM_name(m_name);
			   
			   rows.add(infolist);
		    }
		   
		} catch ( Exception je )
		{
			// Any parse error drops the load, and rows read before the error are not shown.
			System.out.println("99999"+je.getMessage() );
			return -2;
		}
		
		return 100;
		
	}
	
	protected void onPreExecute ()
	{
		super.onPreExecute();
	}

	//运行在UI线程中， 在doInBackground()执行完毕后，onPostExecute()将被调用，onPostExecute中的参数为doInBackground()的返回值
	protected void onPostExecute(Integer result) {
		// ringList changes only here, on the UI thread: a failed load (-2) leaves it empty, and the
		// adapter is told either way.
		ringList.clear();
		if( result == 100 ){
			ringList.addAll(rows);
		}
		ringAdapter.clear();
		ringAdapter.notifyDataSetChanged();
		super.onPostExecute(result);
	}
	
	private void msgbox(String txt) {
		Toast t1 = Toast.makeText(this.c, txt, 5);
	       	       	       
        t1.show();
	}
	
}
