/*
 * Resolves colour and string resources through the application instance from
 * TimeRecorderApp.Companion.getInstance(), so callers need no Context of their own.
 */
package app.util;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import app.TimeRecorderApp;

public final class StringResKt {
    @ColorInt
    public static final int getColorValue(@ColorRes int colorRes) {
        int res = ContextCompat.getColor(TimeRecorderApp.Companion.getInstance(), colorRes);
        return res;
    }

    @NonNull
    public static final String getFormattedString(@StringRes int str, @NonNull Object... formatArgs) {
        // Resources.getString with arguments passes the text through String.format. For example, a
        // resource "%1$d min" with 5 yields "5 min". The text is formatted even when no arguments
        // are given.
        String res = TimeRecorderApp.Companion.getInstance().getResources().getString(str, (Object[]) formatArgs);
        return res;
    }

    @NonNull
    public static final String getString(@StringRes int str) {
        // Unformatted, so a text with a placeholder (last_record_time) can be formatted by the caller.
        return TimeRecorderApp.Companion.getInstance().getResources().getString(str);
    }

    @ColorInt
    public static final int getColor(@ColorRes int colorRes) {
        // An alias that delegates to getColorValue with the same colour resource.
        return getColorValue(colorRes);
    }
}
