/*
 * Process-wide holder of the application Context and its files directory path, created once by
 * init and read through getInstance, both guarded by the same lock.
 */
package app.context;

import android.content.Context;
import android.net.ConnectivityManager;

public class AppContext {
    public static AppContext instance;
    public static final Object lock = new Object();
    public Context context;
    public ConnectivityManager connectivityManager = null;

    public AppContext(Context context) {
        // Keeps the application context, not the one passed in, so the holder does not retain a
        // shorter-lived context.
        this.context = context.getApplicationContext();
    }

    public static AppContext getInstance() {
        synchronized (lock) {
            return instance;
        }
    }

    public static void init(Context context) {
        synchronized (lock) {
            // Later init calls are ignored, and getInstance returns null until the first init has
            // run.
            if (instance == null) {
                instance = new AppContext(context);
            }
        }
    }

    public Context getContext() {
        return context;
    }

    public String getFilesDirPath() {
        // Returns an empty string when there is no context or no files directory.
        return context != null && context.getFilesDir() != null ? context.getFilesDir().getAbsolutePath() : "";
    }

}
