/*
 * Lets the user pick a video from the external media store and returns its file path to the
 * caller. onCreate copies each video's id and path from a MediaStore query into two parallel
 * lists. It then closes the cursor and gives the grid an inner adapter that reads those lists by
 * position. Each cell shows a micro thumbnail looked up by id, plus the file name. Tapping a cell
 * sets RESULT_OK with the path as the result data and finishes.
 */
package com.belneza.videoToAudio;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Video;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.loopj.android.image.SmartImage;
import com.loopj.android.image.SmartImageView;

import java.io.File;
import java.util.ArrayList;

public class PickVideoActivity extends Activity {
	/**
	 * paths and ids are parallel lists: index i in both belongs to the same video and to grid
	 * position i.
	 */
	ArrayList<String> paths;
	ArrayList<Integer> ids;
	Cursor cursor;
	LayoutInflater Inflater;
	PickListAdapter adapter;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pick_video);
		Inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ContentResolver cr = this.getContentResolver();
		this.paths = new ArrayList<String>();
		this.ids = new ArrayList<Integer>();

		String[] proj = { Video.Media._ID, Video.Media.DATA };

		this.cursor = cr.query(Video.Media.EXTERNAL_CONTENT_URI, proj, null,
				null, null);

		// moveToFirst returns false for an empty result, which leaves both lists empty and the
		// grid with no cells.
		if (this.cursor.moveToFirst()) {
			do {
				this.paths.add(this.cursor.getString(this.cursor
						.getColumnIndexOrThrow(Video.Media.DATA)));
				// Column 0 is _ID because proj lists it first.
				this.ids.add(this.cursor.getInt(0));
			} while (this.cursor.moveToNext());

		}
		// After this point the adapter reads only the copied lists, never the cursor.
		this.cursor.close();
		GridView lv = (GridView) findViewById(R.id.videos);
		
		this.adapter = new PickListAdapter();
		lv.setAdapter(this.adapter);
		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The raw path is parsed as a Uri, so /sdcard/a.mp4 gives a Uri with no scheme
				// rather than a content Uri.
				setResult(RESULT_OK,new Intent().setData(Uri.parse(paths.get(position))));
				finish();
			}
		});
	}

	private class PickListAdapter extends BaseAdapter {
		public PickListAdapter() {

		}

		@Override
		public int getCount() {
			return paths.size();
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
			View vi = convertView;
			try {
				vi = PickVideoActivity.this.Inflater.inflate(R.layout.element_pick_video, null);
				SmartImageView icon = (SmartImageView) vi
						.findViewById(R.id.video_thumb);
				VideoThumbnailImage thumb = new VideoThumbnailImage(
						ids.get(position), Video.Thumbnails.MICRO_KIND);
				icon.setImage(thumb, null);
				TextView name = (TextView) vi.findViewById(R.id.title);
				name.setText(new File(paths.get(position)).getName());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return vi;
		}

	}

	/**
	 * SmartImageView calls getBitmap with a context. It returns the MediaStore thumbnail of the
	 * stored kind for the stored video id.
	 */
	private static class VideoThumbnailImage implements SmartImage {

		private int videoId;
		private int thumbnailKind;

		VideoThumbnailImage(int videoId, int kind) {
			this.videoId = videoId;
			this.thumbnailKind = kind;
		}

		@Override
		public Bitmap getBitmap(Context ctxt) {
			return (Video.Thumbnails.getThumbnail(ctxt.getContentResolver(),
					videoId, thumbnailKind, null));
		}
	}
}
