package com.elreza.appfactory.xianguozi;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
