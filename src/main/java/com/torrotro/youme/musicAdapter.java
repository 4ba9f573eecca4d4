/*
 * List adapter over infoList items that caches one row object per position in a map and returns it
 * on later calls instead of reusing convertView; clear() empties that cache.
 */
package com.torrotro.youme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class musicAdapter extends BaseAdapter {
	private int index=0;
	private Context c;
	private List<infoList> infos;
	private View myview;
	private LayoutInflater layoutinflater;
	private Map<Integer,View> rviews;

	public musicAdapter(Context c,List<infoList> infos) {
		layoutinflater = LayoutInflater.from(c);
		this.c=c;
		this.infos=infos;
		this.rviews=new HashMap<Integer,View>();
		
	}
	public void setIndex(int selected){
		index=selected;
	}
	public int getCount() {
		return infos.size();
	}

	/**
	 * Returns the position, not the infoList element.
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
				// Splits the name on '-': "A-B" gives two parts, a name without a dash gives one,
				// and a name made only of dashes gives none.
				String[] tm=infos.get(position).getM_name().split("-");
				if(tm.length>0){
				}
				rviews.put(position, myview);
				
			}
		
		return myview;
	}

}
