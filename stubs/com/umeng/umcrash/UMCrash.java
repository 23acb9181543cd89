package com.umeng.umcrash;

import android.util.Log;

/**
 * Stand-in for Umeng's crash reporting SDK (not served here): custom crash logs go to the device
 * log instead of Umeng's servers.
 */
public final class UMCrash {
    private UMCrash() {
    }

    public static void generateCustomLog(Throwable throwable, String type) {
        Log.e("UMCrash", type, throwable);
    }

    public static void generateCustomLog(String message, String type) {
        Log.e("UMCrash", type + ": " + message);
    }
}
