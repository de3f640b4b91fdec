/*
 * Shows one list row per entry of a string array, inflating the element_converted layout and
 * putting that entry in its name text view.
 */
package com.belneza.videoToAudio;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class ViewConvertedAdapter extends BaseAdapter {
    Activity activity;
	String[] names;
    LayoutInflater Inflater;


public ViewConvertedAdapter(Activity activity,String[] names) {
		this.activity=activity;
		this.names=names;
		Inflater=(LayoutInflater) activity.
                getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		// The row count is the array length, so the array must be set and non-null before the list
		// asks for it.
		return names.length;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		
		try {
			// Each call inflates a new row and ignores convertView, so rows are never recycled.
			v=Inflater.inflate(R.layout.element_converted, null);
			
			TextView name = (TextView) v.findViewById(R.id.element_converted_name);
			name.setText(names[position]);
		} catch (Exception e) {
			v=null;
		}
		return v;
	}

}
