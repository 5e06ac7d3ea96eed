package com.brinevex.hkxq;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
