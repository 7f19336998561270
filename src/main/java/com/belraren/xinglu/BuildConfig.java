package com.belraren.xinglu;

public final class BuildConfig {
    /** The store build: the name of a common.gdx.DevicePlatformType (android, samsung, amazon). */
    public static final String FLAVOR = "android";
}
