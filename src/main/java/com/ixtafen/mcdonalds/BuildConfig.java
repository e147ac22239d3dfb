package com.ixtafen.mcdonalds;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixtafen.mcdonalds";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 108890;
  public static final String VERSION_NAME = "2.13.1";
  public static final String API_URL = "https://v3.app-backend.example/api/";
  public static final String MEDIA_URL = "http://images.app-backend.example/app/image/upload";
  public static final String PHASE_OUT_URL = "https://phase-out.example/app";
  public static final String API_VMOB_EMAIL_VERIFCATION = "https://emailverification.service.example/api/";
  public static final int COUPON_ACTIVATION_TIMEOUT = 600;
  public static final int COUPON_ACTIVATION_FREE_TIMEOUT = 120;
  public static final String API_USER = "API_USER_PLACEHOLDER";
  public static final String API_PASSWORD = "API_PASSWORD_PLACEHOLDER";
  public static final String API_COUPON_CREDENTIALS_SALT = "API_SALT_PLACEHOLDER";
  public static final String API_VMOB_EMAIL_VERIFCATION_CODE = "EMAIL_VERIFICATION_CODE_PLACEHOLDER";
  public static final String CONTENTPROVIDER_AUTHORITY = "com.x2theworld.mcdonalds.model.content";
  public static final boolean PHASE_OUT_FORCED = false;
  public static final boolean trustAllSSL = false;
}
