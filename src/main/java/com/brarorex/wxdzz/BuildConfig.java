package com.brarorex.wxdzz;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
