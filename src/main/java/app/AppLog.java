package app;

import com.umeng.umcrash.UMCrash;

import java.util.Arrays;

import td.Logger;

public final class AppLog {
    public static final AppLog INSTANCE = new AppLog();

    /**
     * The object is handed to Logger.b as is, with no format string.
     */
    public static final void logDebugObject(Object obj) {
        Logger.b(obj);
    }

    /**
     * objArr must not be null, because Arrays.copyOf throws on a null array. This applies to every
     * method here.
     */
    public static final void logDebug(String str, Object... objArr) {
        Logger.d(null, str, Arrays.copyOf(objArr, objArr.length));
    }

    public final void logInfo(String str, Object... objArr) {
        Logger.c(str, Arrays.copyOf(objArr, objArr.length));
    }

    public final void logWarning(String str, Object... objArr) {
        Logger.e(str, Arrays.copyOf(objArr, objArr.length));
    }

    public static final void logError(String str, Object[] objArr, Throwable th) {
        Logger.d(th, str, Arrays.copyOf(objArr, objArr.length));
    }

    /**
     * A null message is logged as an empty format. The custom crash entry is tagged with the
     * throwable's simple class name, or with an empty tag when th is null.
     */
    public static final void logCrash(Throwable th, String str, Object... objArr) {
        if (str == null) {
            str = "";
        }
        Logger.d(th, str, Arrays.copyOf(objArr, objArr.length));
        if (th != null) {
            str = th.getClass().getSimpleName();
        } else {
            str = "";
        }
        UMCrash.generateCustomLog(th, str);
    }
}
