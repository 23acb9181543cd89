/*
 * Formats progress and storage values for display. getPercent turns a current/total pair into a
 * capped whole percent, and formatPercent renders that int with the default locale's percent
 * format. formatSize converts a byte count to megabytes and inserts it into a string resource
 * looked up by name.
 */
package app.format;

import android.content.Context;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class FormatUtils {
/**
 * Returns 0 when total is zero or negative, which avoids dividing by zero. Otherwise it rounds, so
 * 1/3 gives 33 and 150/100 is capped to 100. A negative current is not clamped.
 */
public static int getPercent(long current, long total) {
    if (total <= 0) {
        return 0;
    }
    int percent = (int) Math.round((double) current / total * 100.0);
    if (percent > 100) {
        return 100;
    }
    return percent;
}

public static String formatPercent(int percent) {
    NumberFormat nf = NumberFormat.getPercentInstance();
    nf.setMinimumFractionDigits(0);
    // The value is divided by 100 because the percent format multiplies by 100, so 45 prints as 45
    // percent in the locale's style.
    return nf.format((double) percent / 100);
}

/**
 * Both thresholds are in bytes, measured against 1024*1024, so 104857 is about 0.1 MB. For
 * example, 524288 bytes gives "0.5". Any size from 1 to 10485 bytes, and any negative size, shows
 * the fixed "0.01".
 */
public static String formatSize(Context context, long size) {
    if (size == 0) {
        return context.getString(ResourceUtils.getStringId(context,"upsdk_storage_utils"), "0");
    }
    NumberFormat nf = null;
    // above 0.1 MB one decimal, above 0.01 MB two decimals, else shown as 0.01
    if (size > 104857) {
        nf = new DecimalFormat("###.#");
    } else if (size > 10485) {
        nf = new DecimalFormat("###.##");
    }
    if (nf != null) {
        return context.getString(ResourceUtils.getStringId(context,"upsdk_storage_utils"), nf.format(
                (double) size / (1024 * 1024)));
    } else {
        return context.getString(ResourceUtils.getStringId(context,"upsdk_storage_utils"), "0.01");
    }
}

/**
 * Treats null the same as an empty list.
 */
public static boolean isEmpty(List<?> list) {
    return list == null || list.size() <= 0;
}

}
