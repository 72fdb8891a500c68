package com.EvbeLor.EraEvolution;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.EvbeLor.EraEvolution";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "17.8.0";
    public static final int VERSION_CODE = 568;
}
