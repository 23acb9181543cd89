package app.format;

import android.content.Context;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    /**
     * The id of the string resource called name in the app's package, or 0 if there is none.
     */
    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
