/*
 * Holds one shared string constant, TAG, and no other state.
 */
package com.belneza.videoToAudio;

public class Prefs {

	public final static String TAG = "ffmpeg4android";
}
