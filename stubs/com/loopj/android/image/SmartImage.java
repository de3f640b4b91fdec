/*
 * Stand-in for the SmartImage interface of loopj's android-smart-image-view, which no registry
 * serves: an image that can make its own bitmap.
 */
package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;

public interface SmartImage {
    Bitmap getBitmap(Context context);
}
