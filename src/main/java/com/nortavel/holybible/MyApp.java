package com.nortavel.holybible;

import android.app.Application;

/**
 * The application, reachable from adapters that have no Application of their own.
 */
public class MyApp extends Application {

    private static MyApp instance;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
