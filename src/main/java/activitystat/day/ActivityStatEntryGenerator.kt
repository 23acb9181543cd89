/*
 * Builds pie-chart entries for one activity or for all activities over a period. Each activity's
 * time records in the period are summed into seconds, and activities with a positive total become
 * CategoryPieStatEntry items. totalDuration, firstStartTime and lastEndTime are scratch fields
 * rewritten for each activity, so createEntry must run right after accumulateDurations for that
 * same activity. generate returns the collected entries together with the summed seconds.
 */
package activitystat.day

import app.AppLog
import app.common.AppRepository
import com.github.mikephil.charting.data.PieEntry
import com.norroren.timeRecorder.activity.ActivityBean
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean
import statentry.CategoryPieStatEntry
import statentry.CategoryStatEntry
import java.util.Date

class ActivityStatEntryGenerator(val activityId: Long?, val repo: AppRepository) {
    var totalDuration = 0L
    var firstStartTime = 0L
    var lastEndTime = 0L
    private val entries = mutableListOf<CategoryStatEntry>()


    /**
     * Resets the three fields, then skips records missing either time. Durations are whole seconds
     * from truncated milliseconds, so start 1500 and end 4200 give 4 - 1 = 3. firstStartTime is
     * the start of the first complete record in list order, while lastEndTime is the largest end
     * seen.
     */
    fun accumulateDurations(list: List<TimeRecordBean>) {
        totalDuration = 0L
        firstStartTime = 0L
        lastEndTime = 0L
        list.forEach { timeRecord ->
            val startTime = timeRecord.startTime
            val endTime = timeRecord.endTime
            if (startTime != null && endTime != null) {
                val duration = (endTime / 1000) - (startTime / 1000)
                totalDuration += duration
                if (firstStartTime == 0L) {
                    firstStartTime = startTime
                }
                if (endTime > lastEndTime) {
                    lastEndTime = endTime
                }
            }
        }
    }

    private fun createEntry(activity: ActivityBean, id: Long) = CategoryPieStatEntry(
        PieEntry(totalDuration.toFloat(), activity.name),
        activity.addRecordTime, id, activity.icon, activity.categoryColor, firstStartTime, lastEndTime
    )

    suspend fun addDurationAndEntry(activities: List<ActivityBean>, period: Pair<Date, Date>): Long {
        AppLog.logInfo("period: ${period.first.time}---${period.second.time}")
        var totalDay = 0L
        for (activity in activities) {
            // Activities without an id are skipped and add nothing to the total.
            val id = activity.id ?: continue
            AppLog.logInfo("activityId: $id---name: ${activity.name}")
            val timeRecordList = loadTimeRecords(period, id)
            AppLog.logInfo("timeRecordList: $timeRecordList")
            accumulateDurations(timeRecordList)
            totalDay += totalDuration
            val entry = createEntry(activity, id)
            AppLog.logInfo("entry: $entry---time: $totalDuration")
            // Zero-total activities still add their zero to totalDay but get no chart entry.
            if (totalDuration > 0) {
                entries.add(entry)
            }
        }
        return totalDay
    }

    suspend fun generate(period: Pair<Date, Date>): kotlin.Pair<List<CategoryStatEntry>, Long> {
        val activities = loadActivities(activityId)
        // entries is read before addDurationAndEntry runs, but it is the same mutable list, so the
        // returned pair holds whatever that call adds.
        return Pair(entries, addDurationAndEntry(activities, period))
    }

    // -1 stands for "all activities", same as no id
    private suspend fun loadActivities(activityId: Long?) = if (activityId == null || activityId == -1L) {
        repo.getAllActivities()
    } else {
        repo.getActivitiesById(activityId)
    }

    /**
     * Passes the period bounds to the repository as epoch milliseconds.
     */
    private suspend fun loadTimeRecords(period: Pair<Date, Date>, activityId: Long): List<TimeRecordBean> {
        val (startDate, endDate) = period
        val startTime = startDate.time
        val endTime = endDate.time
        AppLog.logInfo("startTime: $startTime---endTime: $endTime")
        val timeRecordList = repo.queryTimeRecords(activityId, startTime, endTime)
        return timeRecordList
    }

    companion object {
    }
}
