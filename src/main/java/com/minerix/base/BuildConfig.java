package com.minerix.base;

public final class BuildConfig {
  public static final String FLAVOR = "defaultFlavor";
}
