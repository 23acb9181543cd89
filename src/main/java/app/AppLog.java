/*
 * Static wrappers that send app messages to the Logger library and, for crashes, also to UMCrash
 * custom logs. Each varargs method copies its argument array with Arrays.copyOf before passing it
 * on. The one-argument aliases info, debug, d and log forward to logInfo or logDebug with an empty
 * argument list.
 */
package app;

import com.umeng.umcrash.UMCrash;

import java.util.Arrays;

import com.orhanobut.logger.Logger;

public final class AppLog {
    public static final AppLog INSTANCE = new AppLog();

    /**
     * The object is handed to Logger.d as is, with no format string.
     */
    public static final void logDebugObject(Object obj) {
        Logger.d(obj);
    }

    public static final void logDebug(String str, Object... objArr) {
        Logger.d(str, Arrays.copyOf(objArr, objArr.length));
    }

    public static final void logInfo(String str, Object... objArr) {
        Logger.i(str, Arrays.copyOf(objArr, objArr.length));
    }

    public static final void logWarning(String str, Object... objArr) {
        Logger.w(str, Arrays.copyOf(objArr, objArr.length));
    }

    public static final void logError(String str, Object[] objArr, Throwable th) {
        Logger.e(th, str, Arrays.copyOf(objArr, objArr.length));
    }

    public static final void logError(String str) {
        Logger.e(str);
    }

    public static final void logError(Throwable th, String str) {
        Logger.e(th, str);
    }

    public static final void info(String str) {
        logInfo(str);
    }

    public static final void debug(String str) {
        logDebug(str);
    }

    public static final void d(String str) {
        logDebug(str);
    }

    public static final void log(String str) {
        logDebug(str);
    }

    /** Logs the name of the method that calls it. */
    public static final void logMethodName() {
        // Frame 0 is logMethodName itself, where the Throwable is created, so frame 1 is the
        // method that called it.
        logDebug(new Throwable().getStackTrace()[1].getMethodName());
    }

    /**
     * A null message becomes an empty string before Logger sees it; str is then reused as the
     * UMCrash tag, set to the throwable's simple class name, or empty when th is null.
     */
    public static final void logCrash(Throwable th, String str, Object... objArr) {
        if (str == null) {
            str = "";
        }
        Logger.e(th, str, Arrays.copyOf(objArr, objArr.length));
        if (th != null) {
            str = th.getClass().getSimpleName();
        } else {
            str = "";
        }
        UMCrash.generateCustomLog(th, str);
    }
}
