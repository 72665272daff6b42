package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Fabric's Crashlytics SDK, which no registry here serves: it logs an uncaught
 * exception, then hands it to the handler that was there before.
 */
public class Crashlytics {

    public static void start(Context context) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                Log.e("Crashlytics", "Crash in " + thread.getName(), throwable);
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
