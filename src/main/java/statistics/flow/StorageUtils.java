package statistics.flow;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class StorageUtils {
    /**
     * Returns the app's external files directory when storage is mounted, else the internal files directory.
     */
    public static final String getStorageDir(Context context) {
        // getExternalFilesDir can return null even when storage is mounted, so that case also
        // falls back to internal storage.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }

        return context.getFilesDir().getAbsolutePath();
    }
}
