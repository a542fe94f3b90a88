package com.torsatra.android.shenshou.miyugame.leqisdk;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
