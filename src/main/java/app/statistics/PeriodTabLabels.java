/*
 * Four tab labels, each resolved once through StringResKt.getFormattedString when the class is
 * first used, then served by getters to both statistics fragments for their day, week, month and
 * year tabs.
 */
package app.statistics;

import com.norroren.timerecorder.R;

import app.util.StringResKt;

public final class PeriodTabLabels {
    public static final String dayLabel = StringResKt.getFormattedString(R.string.day);
    public static final String weekLabel = StringResKt.getFormattedString(R.string.week);
    public static final String monthLabel = StringResKt.getFormattedString(R.string.month);
    public static final String yearLabel = StringResKt.getFormattedString(R.string.year);

    public static final String getDayLabel() {
        return dayLabel;
    }

    public static final String getMonthLabel() {
        return monthLabel;
    }

    public static final String getWeekLabel() {
        return weekLabel;
    }

    public static final String getYearLabel() {
        return yearLabel;
    }
}
