package statistics.flow

import app.AppLog
import com.norroren.timeRecorder.statistics.main.WeekStatRangeData
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean
import java.util.Calendar

/**
 * Builds the week picker's lists from the first record to the last record's end: the week-based
 * years, and for each year its weeks labelled "第 N" (weeks start on Monday, as in the view
 * model's week range). The last week is selected by default. Null when either time is missing.
 */
class WeekStatRangeBuilder {

    fun buildWeekStatRange(firstRecord: TimeRecordBean, lastRecordEndTime: Long?): WeekStatRangeData? {
        val startTime = firstRecord.startTime ?: return null
        if (lastRecordEndTime == null) return null
        val start = weekCalendar().apply { timeInMillis = startTime }
        val end = weekCalendar().apply { timeInMillis = lastRecordEndTime }
        val years = mutableListOf<String>()
        val weeks = mutableListOf<List<String>>()
        for (year in start.weekYear..end.weekYear) {
            val firstWeek = if (year == start.weekYear) start.get(Calendar.WEEK_OF_YEAR) else 1
            val lastWeek = if (year == end.weekYear) end.get(Calendar.WEEK_OF_YEAR)
            else weekCalendar().apply { set(year, Calendar.JUNE, 1) }.weeksInWeekYear
            years.add(year.toString())
            weeks.add((firstWeek..lastWeek).map { "第 $it" })
        }
        AppLog.logInfo("buildWeekStatRange---years: $years---weeks: $weeks")
        return WeekStatRangeData(years, weeks, years.size - 1, weeks.last().size - 1)
    }

    private fun weekCalendar() = Calendar.getInstance().apply { firstDayOfWeek = Calendar.MONDAY }
}
