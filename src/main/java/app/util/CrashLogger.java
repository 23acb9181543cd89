/*
 * Wraps Umeng's crash SDK to record a handled Throwable as a custom log under a type label.
 */
package app.util;

import androidx.annotation.NonNull;

import com.umeng.umcrash.UMCrash;

public final class CrashLogger {
    public static final CrashLogger INSTANCE = new CrashLogger();

    public static void logCustom(@NonNull Throwable e, @NonNull String type) {
        UMCrash.generateCustomLog(e, type);
    }
}
