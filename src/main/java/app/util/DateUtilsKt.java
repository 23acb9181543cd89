/*
 * Classifies a Date relative to the current moment by comparing Calendar year and day-of-year
 * fields in the default time zone.
 */
package app.util;

import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.Date;

public final class DateUtilsKt {
    public static final boolean isThisYear(@NonNull Date date) {
        Calendar calendar = Calendar.getInstance();
        Calendar another = Calendar.getInstance();
        another.setTime(date);
        return another.get(Calendar.YEAR) == calendar.get(Calendar.YEAR);
    }

    public static final boolean isToday(@NonNull Date date) {
        Calendar calendar = Calendar.getInstance();
        Calendar another = Calendar.getInstance();
        another.setTime(date);
        // The year is checked first because day-of-year alone would match the same date in another
        // year.
        if (another.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) return false;
        return calendar.get(Calendar.DAY_OF_YEAR) == another.get(Calendar.DAY_OF_YEAR);
    }

    public static final boolean isYesterday(@NonNull Date date) {
        Calendar calendar = Calendar.getInstance();
        Calendar another = Calendar.getInstance();
        another.setTime(date);
        // This needs the same calendar year and a day-of-year exactly one lower: today day 45 and
        // date day 44 give true, while a later date or one two days back gives false.
        return another.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) - another.get(Calendar.DAY_OF_YEAR) == 1;
    }
}
