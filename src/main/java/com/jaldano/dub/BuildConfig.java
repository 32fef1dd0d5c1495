package com.jaldano.dub;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
