/*
 * Computes a time span that runs from the start of the current day, week, month or year up to now,
 * given as a Pair of epoch milliseconds.
 */
package utils;

import java.util.Calendar;

import app.AppLog;

import kotlin.Pair;

public final class TimeRange {
    /**
     * The start Calendar passed in is changed in place, and only its date fields are moved. For
     * example, type 2 on the 17th at 9:30 gives the 1st at 9:30.
     */
    public static Pair<Long, Long> getStartAndEnd(Calendar start, Integer statType) {
        Calendar end = Calendar.getInstance();

        AppLog.INSTANCE.logInfo("getStartAndEnd---end: " + end + "---statType: " + statType);
        
        // statType: 0 日, 1 周, 2 月, 3 年
        if (statType != null && statType.equals(0)) {
            // 按日统计时保持传入的开始时间
        } else if (statType != null && statType.equals(1)) {
            // The week start follows the Calendar's locale-dependent first day of the week.
            start.set(Calendar.DAY_OF_WEEK, start.getFirstDayOfWeek());
        } else if (statType != null && statType.equals(2)) {
            start.set(Calendar.DATE, 1);
        } else if (statType != null && statType.equals(3)) {
            start.set(Calendar.DAY_OF_YEAR, 1);
        } else {
            // A null or unknown statType gives null, not a pair.
            return null;
        }
        
        // The end is always the current time, read when the method began.
        return new Pair<>(start.getTime().getTime(), end.getTime().getTime());
    }
}
