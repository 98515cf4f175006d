package com.dorvovik.memeplus;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.dorvovik.memeplus";
}
