/*
 * List adapter over Song items that keeps one row object per position in a map, checked before
 * anything is built; clear() empties it so rows are made again. getItem and getItemId both return
 * the position itself.
 */
package com.torrotro.youme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class songAdapter extends BaseAdapter {
	private int index=0;
	private Context c;
	private List<Song> infos;
	private View myview;
	private LayoutInflater layoutinflater;
	private Map<Integer,View> rviews=new HashMap<Integer,View>();

	public songAdapter(Context c,List<Song> infos) {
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
		// A cached row is returned as is, so a later change to the Song at that position shows
		// only after clear().
		myview=rviews.get(position);
			if(myview==null){
				infos.get(position).getmIsPlay();
				
				rviews.put(position, myview);
				
			}
		
		return myview;
	}
	
	/**
	 * Formats s as milliseconds into minutes and seconds after a literal 00; if formatting throws,
	 * the preset string is returned.
	 */
	private String int2hms(int s){
		String result = "\u03b4\u05aa";
		  try{
		   SimpleDateFormat formatter = new SimpleDateFormat("00:mm:ss");
		   result = formatter.format(s);
		   }catch(Exception ex){
		    
		   }
		  return result; 
	}

}
