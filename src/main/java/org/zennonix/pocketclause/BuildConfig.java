package org.zennonix.pocketclause;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "org.zennonix.guaranty_and_indemnity";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "GuarantyAndIndemnity";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
}
