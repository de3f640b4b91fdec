/*
 * Stand-in for loopj's SmartImageView, which no registry serves: an ImageView that shows a
 * SmartImage's bitmap, or a fallback resource when the image gives none.
 */
package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SmartImageView extends ImageView {

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A null fallback keeps what the view shows already. */
    public void setImage(SmartImage image, Integer fallbackResource) {
        // This fetches the bitmap on the caller's thread; loopj's uses worker threads.
        Bitmap bitmap = image.getBitmap(getContext());
        if (bitmap != null) {
            setImageBitmap(bitmap);
        } else if (fallbackResource != null) {
            setImageResource(fallbackResource);
        }
    }
}
