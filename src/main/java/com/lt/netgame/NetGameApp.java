/*
 * Publishes the running Application through a static field set in onCreate; getInstance answers
 * null until onCreate has run.
 */
package com.lt.netgame;

import android.app.Application;

/**
 * The application; getInstance() returns the running instance.
 */
public class NetGameApp extends Application {
    private static NetGameApp instance;

    public static NetGameApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
