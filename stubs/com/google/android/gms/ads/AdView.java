/*
 * Stand-in for Google's banner AdView: ad services are not rebuilt here, so it shows a plain
 * placeholder banner and loads nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad banner");
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFF37474F);
        setTextColor(0xFFFFFFFF);
    }

    public void loadAd(AdRequest request) {
    }
}
