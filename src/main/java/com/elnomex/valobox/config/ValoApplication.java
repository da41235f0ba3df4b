/*
 * Publishes the application context through a static field once onCreate runs; appContext is null
 * before then.
 */
package com.elnomex.valobox.config;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

public class ValoApplication extends MultiDexApplication {
    public static Context appContext;

    @Override
    public final void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
}
