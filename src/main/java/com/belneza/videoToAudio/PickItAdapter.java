/*
 * Turns a list of video file paths into rows, each inflated from element_pick_video with a
 * SmartImageView thumbnail and the file's name as its title. The row count always equals the size
 * of the list passed in.
 */
package com.belneza.videoToAudio;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

import java.io.File;
import java.util.ArrayList;

public class PickItAdapter extends BaseAdapter {

	LayoutInflater Inflater;
	Activity activity;
	ArrayList<String> paths;

	/**
	 * The paths list is kept by reference, not copied, so the row count follows whatever the
	 * caller later puts in it.
	 */
	public PickItAdapter(Activity activity, ArrayList<String> paths) {
		this.paths = paths;
		this.activity = activity;
		Inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	/**
	 * Rows carry no item object and no stable id, so callers must map a position back to paths
	 * themselves.
	 */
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
		View vi = convertView;
		// A new row is inflated on every call. On any exception the trace is printed and vi is
		// returned as it stands: convertView if inflation failed, otherwise the partly filled row.
		try {
			vi = Inflater.inflate(R.layout.element_pick_video, null);
			SmartImageView icon = (SmartImageView) vi
					.findViewById(R.id.video_thumb);
			VideoThumbnailImage thumb = new VideoThumbnailImage(paths.get(position));
			icon.setImage(thumb, R.drawable.folder);
			TextView name = (TextView) vi.findViewById(R.id.title);
			name.setText(new File(paths.get(position)).getName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vi;
	}
}
