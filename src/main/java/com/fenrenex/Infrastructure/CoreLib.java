/*
 * Application subclass that exposes itself through a static instance, so code without a Context
 * can reach it. On start it builds the shared preferences, opens the database, sets the default
 * font and installs the crash handler.
 */
package com.fenrenex.Infrastructure;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;

import unnamed.AppPreferences;
import unnamed.CrashHandler;
import unnamed.DatabaseHelper;
import unnamed.FontOverride;

public class CoreLib extends Application {

    /**
     * Read and written by receivers, the widget and activities; it is null until onCreate below
     * has run.
     */
    public static AppPreferences preferences;

    private static CoreLib instance;

    public static int widthCache = 0;
    public static int heightCache = 0;

    public CoreLib() {
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }

    public static ContentResolver getResolver() {
        return instance.getContentResolver();
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        preferences = new AppPreferences(this);

        DatabaseHelper helper = new DatabaseHelper( this );
        helper.getWritableDatabase();

        FontOverride.setDefaultFont(getApplicationContext(),"SERIF","fonts/qarmic.ttf");

        // Installed last, so an exception thrown by the earlier steps of onCreate still reaches
        // the previous default handler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
    }
}
