package com.torrotro.youme;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
