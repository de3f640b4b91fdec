/*
 * Stand-in for the device's media store, which Robolectric does not provide: it answers
 * MediaStore.Video.Media queries with one row per video file found on external storage. The tests
 * and the start register it for the "media" authority; the app's manifest does not declare it.
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
            return null;
        }
        List<File> videos = new ArrayList<File>();
        findVideos(Environment.getExternalStorageDirectory(), videos);
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int i = 0; i < videos.size(); i++) {
            Object[] row = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                if (MediaStore.Video.Media._ID.equals(projection[c])) {
                    // Only _ID and DATA are filled, and any other projected column stays null; _ID
                    // is just the position in this walk, unlike the device's media store, which
                    // fills columns such as title and duration from its database.
                    row[c] = i + 1;
                } else if (MediaStore.Video.Media.DATA.equals(projection[c])) {
                    row[c] = videos.get(i).getAbsolutePath();
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    private static void findVideos(File folder, List<File> videos) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                findVideos(file, videos);
            } else {
                String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
                if (mimeType != null && mimeType.startsWith("video/")) {
                    videos.add(file);
                }
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
