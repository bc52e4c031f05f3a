package world.respect.app;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "world.respect.app";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 123;
  public static final String VERSION_NAME = "1.0.23";
  public static final String ACRA_URI = "";
  public static final String ACRA_BASICAUTHLOGIN = "";
  public static final String ACRA_BASICAUTHPASSWORD = "";
}
