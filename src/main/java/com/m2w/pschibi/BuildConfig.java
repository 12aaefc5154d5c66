package com.m2w.pschibi;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
