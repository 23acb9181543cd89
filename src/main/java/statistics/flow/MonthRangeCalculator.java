/*
 * Builds the year and month choices for a month picker from the earliest and the latest record
 * start times. initYearMonthRange turns both timestamps into a calendar year and a 1-based month,
 * stored in the fields. getMonthStatRange then walks every year from start to end and slices the
 * shared "1" to "12" list into the months available in each year. The result pairs the year
 * strings with these slices, plus the index of the end year and the end slice index. The fields
 * keep their values between calls.
 */
package statistics.flow;

import com.norroren.timeRecorder.statistics.main.MonthStatRangeData;
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean;

import app.AppLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class MonthRangeCalculator {
    public static final Companion Companion = new Companion();
    public int startYear;
    public int startMonth;
    public int endYear;
    public int endMonth;
    public int endYearIndex;
    public int endMonthIndex;
    public final List<String> months;

    public MonthRangeCalculator() {
        // Sublists taken from this list are views of it, not copies, so it must not be changed
        // after construction.
        this.months = new ArrayList<>();

        for (int i = 1; i < 13; ++i) {
            this.months.add(String.valueOf(i));
        }

    }

    public final MonthStatRangeData getMonthStatRange(TimeRecordBean earliestRecord, Long lastRecordStartTime) {
        AppLog.INSTANCE.logInfo("oldestRecord: " + earliestRecord);
        Long startTimeOfOldestRecord = earliestRecord.getStartTime();
        AppLog.INSTANCE.logInfo("startTimeOfOldestRecord: " + startTimeOfOldestRecord);
        // Returns null when either time is missing; earliestRecord itself must not be null.
        if (startTimeOfOldestRecord != null && lastRecordStartTime != null) {
            this.initYearMonthRange(earliestRecord, lastRecordStartTime);
            List<String> yearList = new ArrayList<>();
            List monthList = new ArrayList<>();
            int year = this.startYear;
            int lastYear = this.endYear;
            if (year <= lastYear) {
                int yearIndex = 0;
                while (true) {
                    // The end year is always last in yearList, so endYearIndex works out to
                    // endYear - startYear.
                    if (year == this.endYear) {
                        this.endYearIndex = yearIndex;
                    }

                    yearList.add(String.valueOf(year));
                    int endIndex = this.months.size();
                    int startIndex;
                    // Example: a start of 2021-11 and an end of 2023-02 gives years 2021, 2022 and
                    // 2023 with months 11-12, 1-12 and 1-2; within one year, a start of 2023-03
                    // and an end of 2023-05 gives 3-5 only.
                    if (this.startYear == this.endYear) {
                        startIndex = this.startMonth - 1;
                        endIndex = this.endMonth;
                    } else if (year == this.startYear) {
                        startIndex = this.startMonth - 1;
                    } else {
                        if (year == this.endYear) {
                            endIndex = this.endMonth;
                        }
                        startIndex = 0;
                    }

                    // After the loop this holds the last year's end index, which equals endMonth.
                    // If the start year comes after the end year, the loop is skipped, the lists
                    // stay empty and both indexes keep their earlier values.
                    this.endMonthIndex = endIndex;
                    List<String> subList = this.months.subList(startIndex, endIndex);
                    AppLog.INSTANCE.logInfo("subList: " + subList + "---endMonthIndex: " + endIndex + "---startMonthIndex: " + startIndex);
                    monthList.add(subList);
                    // lastYear is read before the loop, so the loop runs endYear - startYear + 1
                    // times.
                    if (year == lastYear) {
                        break;
                    }

                    ++year;
                    ++yearIndex;
                }
            }

            MonthStatRangeData result = new MonthStatRangeData(yearList, monthList, this.endYearIndex, this.endMonthIndex);
            AppLog.INSTANCE.logInfo("result: " + result);
            return result;
        } else {
            return null;
        }
    }

    public final void initYearMonthRange(TimeRecordBean firstRecord, long lastRecordStartTime) {
        Long startTime = firstRecord.getStartTime();
        AppLog.INSTANCE.logInfo("startTime: " + startTime + "---endTime: " + lastRecordStartTime);
        // With a null start time nothing is updated, and the previous range stays in the fields.
        if (startTime != null) {
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(new Date(startTime.longValue()));
            // Calendar.get(1) is YEAR and get(2) is the zero-based MONTH, hence the + 1 below;
            // both use the default time zone.
            this.startYear = startCalendar.get(1);
            AppLog.INSTANCE.logInfo("initYearMonthAndWeekOfStartAndEnd---startYear: " + this.startYear);
            this.startMonth = startCalendar.get(2) + 1;
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(new Date(lastRecordStartTime));
            this.endYear = endCalendar.get(1);
            this.endMonth = endCalendar.get(2) + 1;
            AppLog.INSTANCE.logInfo("lastMonth: " + this.endMonth);
        }

    }

    public static final class Companion {
        public Companion() {
        }
    }
}
