package com.obrinex.ttsprts.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.atlasfc.atlasfcapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "atlas";
  public static final int VERSION_CODE = 959;
  public static final String VERSION_NAME = "2.0.3";
  public static final String CONTENT_PROVIDER_AUTHORITY = "com.atlasfc.atlasfcapp.stickercontentprovider";
}
