/*
 * Produces a micro-size thumbnail bitmap for one video file through the SmartImage interface; the
 * path set at construction is read on each getBitmap call.
 */
package com.belneza.videoToAudio;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore.Video.Thumbnails;

import com.loopj.android.image.SmartImage;

class VideoThumbnailImage implements SmartImage {
    private String filePath = null;

    VideoThumbnailImage(String fp) {
        filePath = fp;
    }

    @Override
    public Bitmap getBitmap(Context ctx) {
        return ThumbnailUtils.createVideoThumbnail(
                filePath,
                Thumbnails.MICRO_KIND);
    }
}
