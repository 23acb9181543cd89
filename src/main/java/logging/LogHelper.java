package logging;

import android.util.Log;

/**
 * Writes tagged messages to the device log.
 */
public final class LogHelper {
    private LogHelper() {
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
