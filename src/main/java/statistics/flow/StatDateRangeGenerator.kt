/*
 * Turns a record's start time, or the current time when the record is null, into day, week, month
 * and year ranges as epoch-millisecond pairs. Each range is built from getDayStatStartTime, which
 * keeps the record's calendar date but takes hour and minute from the repository's default stat
 * start time. The other methods then move the day field and set the end to 23:59:59 of the last
 * day.
 */
package statistics.flow

import app.common.AppRepository
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean
import java.util.Calendar
import java.util.Date

/**
 * 用来给具体某个时间点生成一个范围的开始结束时间。
 */
class StatDateRangeGenerator(private val commonRepo: AppRepository) {

    suspend fun getDayStatStartAndEnd(userData: TimeRecordBean?): Pair<Long, Long> {
        val start = getDayStatStartTime(userData)
        val end = Calendar.getInstance()
        end.time = start.time
        end.set(Calendar.HOUR_OF_DAY, 23)
        end.set(Calendar.MINUTE, 59)
        end.set(Calendar.SECOND, 59)
        return Pair(start.time.time, end.time.time)
    }

    /**
     * For example, a record at 14:20:33 with a default of 05:00 gives 05:00:00.000 on the same
     * date, even though that is earlier than the record.
     */
    suspend fun getDayStatStartTime(userData: TimeRecordBean?): Calendar {
        val timeDataSnap = commonRepo.getDefaultStatStartTime()
        val  startTime = Calendar.getInstance()
        val ts = userData?.startTime ?: System.currentTimeMillis()
        startTime.time = Date(ts)
        startTime[Calendar.MINUTE] = timeDataSnap[Calendar.MINUTE]
        startTime[Calendar.HOUR_OF_DAY] = timeDataSnap[Calendar.HOUR_OF_DAY]
        startTime[Calendar.SECOND] = 0
        startTime[Calendar.MILLISECOND] = 0
        return startTime
    }

    suspend fun getMonthStatStartAndEnd(userData: TimeRecordBean?): Pair<Long, Long> {
        val start = getDayStatStartTime(userData)
        // The end keeps the start time's zero milliseconds, so it falls on 23:59:59.000.
        start[Calendar.DAY_OF_MONTH] = 1
        val firstDayOfMonth = start.time.time
        // 用来计算月底的最后一天。
        start[Calendar.DAY_OF_MONTH] = start.getActualMaximum(Calendar.DAY_OF_MONTH)
        start[Calendar.HOUR_OF_DAY] = 23
        start[Calendar.MINUTE] = 59
        start[Calendar.SECOND] = 59
        val lastDayOfMonth = start.time.time
        return Pair(firstDayOfMonth, lastDayOfMonth)
    }

    suspend fun getWeekStatStartAndEnd(userData: TimeRecordBean?): Pair<Long, Long> {
        val start = getDayStatStartTime(userData)
        //设置一个星期开始的第一天
        start.firstDayOfWeek = Calendar.MONDAY
        // 这里相当于把今天的时间向前移动到本周的周一处。
        start[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
        val weekMonday = start.time.time
        // Because the week starts on Monday, Sunday is the last day of the same week, six days
        // after weekMonday.
        start[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
        start[Calendar.HOUR_OF_DAY] = 23
        start[Calendar.MINUTE] = 59
        start[Calendar.SECOND] = 59
        val weekSunday = start.time.time
        return Pair(weekMonday, weekSunday)
    }

    suspend fun getYearStatStartAndEnd(userData: TimeRecordBean?): Pair<Long, Long> {
        val start = getDayStatStartTime(userData)
        start[Calendar.DAY_OF_YEAR] = 1
        val firstDayOfYear = start.time.time
        // The end comes from a second call, because the start calendar has already been moved to
        // January 1.
        val end = getDayStatStartTime(userData)
        end[Calendar.DAY_OF_YEAR] = end.getActualMaximum(Calendar.DAY_OF_YEAR)
        end[Calendar.HOUR_OF_DAY] = 23
        end[Calendar.MINUTE] = 59
        end[Calendar.SECOND] = 59
        val lastDayOfYear = end.time.time
        return Pair(firstDayOfYear, lastDayOfYear)
    }

    companion object {}
}
