/*
 * Builds one list row per ToneInfo from the tone_music_t layout, showing the tone name, the singer
 * with any extra info in brackets, and a reformatted validity date. Rows are cached by position
 * and recycled views are ignored, so clear() must be called after the list's contents change, or
 * the old rows stay on screen.
 */
package com.torrotro.youme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmsc.cmmusic.common.data.ToneInfo;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToneAdapter extends BaseAdapter {
	private int index=0;
	
	private Context c;
	private List<ToneInfo> infos;
	private View myview;
	private LayoutInflater layoutinflater;
	private Map<Integer,View> rviews=new HashMap<Integer,View>();

	public ToneAdapter(Context c,List<ToneInfo> infos) {
		this.c=c;
		layoutinflater = LayoutInflater.from(c);
		this.infos=infos;
	}
	public void setIndex(int selected){
		index=selected;
		}
	public int getCount() {
		return infos.size();
	}

	/**
	 * Returns the position itself, not the ToneInfo at that position.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}
	public void clear(){
			rviews.clear();
		}
	public View getView(int position, View convertView, ViewGroup parent) {
		myview=rviews.get(position);
			if(myview==null){
				myview= layoutinflater.inflate(R.layout.tone_music_t, null);
				ImageView song_l=(ImageView)myview.findViewById(R.id.song_l);
				
				TextView m_name=(TextView)myview.findViewById(R.id.m_name);
				TextView m_singer=(TextView)myview.findViewById(R.id.m_singer);
				TextView m_vdate=(TextView)myview.findViewById(R.id.m_vdate);
				
				// Non-empty extra info is appended after two spaces in brackets, so singer A with
				// info live shows as "A  [live]".
				String s=infos.get(position).getInfo();
				if(s!=null&&s.length()>=1)
					s="  ["+s+"]";
				else
					s="";
				m_name.setText(infos.get(position).getToneName());
				m_singer.setText(infos.get(position).getSingerName()+s);

				// yyyyMMdd becomes yyyy-MM-dd; dates already containing '-' are hidden
				String vdate=infos.get(position).getToneValidDay();
				if(vdate==null)vdate="";
				// A dash at index 0 still passes this test. Eight or nine characters are
				// reformatted, e.g. 20141231 becomes 2014-12-31, and a ninth character is dropped;
				// other lengths are shown unchanged.
				if(vdate.indexOf("-")<1){
					if(vdate.length()>=8&&vdate.length()<10){
						vdate=vdate.substring(0, 4)+"-"+vdate.substring(4,6)+"-"+vdate.substring(6,8);
					}
				}
				else vdate="";
				m_vdate.setText(vdate);
				
				m_name.setSelected(true);
				
				rviews.put(position, myview);
				
			}
		
		return myview;
	}
	
	/**
	 * Reads s as milliseconds and keeps minutes and seconds after a literal 00, so 125000 gives
	 * 00:02:05 in a whole-hour time zone; if formatting throws, the preset string is returned.
	 */
	private String int2hms(int s){
		String result = "\u672a\u77e5";
		  try{
		   SimpleDateFormat formatter = new SimpleDateFormat("00:mm:ss");
		   result = formatter.format(s);
		   }catch(Exception ex){
		    
		   }
		  return result; 
	}

}
