package ru.torronor.torronor.megafon;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ru.torronor.torronor.megafon";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 30229;
  public static final String VERSION_NAME = "3.0.164";
}
