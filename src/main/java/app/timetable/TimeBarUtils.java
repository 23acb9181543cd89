/*
 * Sizes record blocks from their durations and keeps the first block rect cached by
 * RecordTableAdapter for the guide overlay.
 */
package app.timetable;

import android.graphics.Rect;

import com.bin.david.form.utils.DensityUtils;
import com.norroren.timeRecorder.MyApplication;

public final class TimeBarUtils {

    public static final int defaultBarHeight = DensityUtils
            .dp2px(MyApplication.Companion.getContext(), 50f);

    public static Rect cachedRect = null;

    public static final int getDefaultBarHeight() {
        return defaultBarHeight;
    }

    public static final Rect getCachedRect() {
        return cachedRect;
    }

    public static final void setCachedRect(Rect cachedRect) {
        TimeBarUtils.cachedRect = cachedRect;
    }

    public static final int calcBarHeight(long endTimeStamp, long startTimeStamp) {
        // one unit per three minutes, never fewer than five units
        long minutes = (endTimeStamp / 1000 - startTimeStamp / 1000) / 60 / 3;
        // Timestamps are in milliseconds. For example, 60 minutes gives 20 units, so the height is
        // dp2px(20) times 5; 10 minutes gives 3 units, raised to 5.
        if (minutes < 5) {
            minutes = 5L;
        }
        return DensityUtils.dp2px(MyApplication.Companion.getContext(), minutes) * 5;
    }

}
