package com.obdazo.airplayer;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
