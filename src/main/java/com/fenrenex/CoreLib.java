package com.fenrenex;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.BitmapAjaxCallback;
import com.fenrenex.Util.CountryCode;
import com.fenrenex.Util.ErrorHandler;

import java.util.Locale;

/**
 * Process-wide Application object. The constructor stores this instance so the static accessors
 * below can reach it before onCreate runs.
 */
public class CoreLib extends Application {
    public CoreLib() {
        coreLib = this;

        BitmapAjaxCallback.setCacheLimit(10);
    	int MAX_CACHE_SIZE = 131072;

    	// The maximum number of simultaneous network connections
    	AjaxCallback.setNetworkLimit(8);

    	// The maximum number of icons to cache in memory
    	BitmapAjaxCallback.setIconCacheLimit(20);

    	// The maximum number of images to cache in memory
    	BitmapAjaxCallback.setCacheLimit(15);

    	// The maximum number of bitmap pixels allowed to cache in memory
    	BitmapAjaxCallback.setPixelLimit(400*400);

    	BitmapAjaxCallback.setMaxPixelLimit(MAX_CACHE_SIZE);

    	BitmapAjaxCallback.clearCache();
    }
    private static CoreLib coreLib;
    private SSetting settings;
    /**
     * Returns null if called before the Application has been constructed.
     */
    public static Context Context() {
        return coreLib;
    }
    public static ContentResolver ContentResolver() {
        return coreLib.getContentResolver();
    }
    public SSetting getSettings() {
        return this.settings;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Installed before the rest of startup so failures there also reach ErrorHandler.
        Thread.setDefaultUncaughtExceptionHandler(new ErrorHandler());
        settings = new SSetting(this.Context());

        SSetting.LocaleLangCountry = Locale.getDefault().toString().toLowerCase();

        SSetting.Locale = CountryCode.getUserCountry(this.Context());
    }

    @Override
    public void onLowMemory() {
        // Drops cached bitmaps so the system can reclaim their memory.
        BitmapAjaxCallback.clearCache();
    }
}
