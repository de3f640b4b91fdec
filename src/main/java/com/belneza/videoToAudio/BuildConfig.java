package com.belneza.videoToAudio;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
