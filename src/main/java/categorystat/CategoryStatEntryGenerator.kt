/*
 * Builds pie-chart entries of recorded time per category, plus a grand total, optionally limited
 * to a date range. For each category, generate fetches its time records and resets the shared
 * counters totalDuration, minStartTime and maxEndTime. It then accumulates into those counters and
 * copies them into a pie entry, which is kept only when that category's total is positive. The
 * entries list lives on the instance, so a second generate call appends to the first call's
 * results.
 */
package categorystat

import app.AppLog
import app.common.AppRepository
import com.github.mikephil.charting.data.PieEntry
import com.norroren.timeRecorder.category.CategoryBean
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean
import statentry.CategoryPieStatEntry
import statentry.CategoryStatEntry
import org.koin.core.component.KoinComponent
import java.util.Date

class CategoryStatEntryGenerator(
    private val statType: Int?,
    private val repository: AppRepository
) : KoinComponent {

    /**
     * Per-category counters, reset before each category and read by createPieEntry; the grand
     * total is a separate local in addDurationAndPieEntry.
     */
    private var totalDuration = 0L
    private var minStartTime = 0L
    private var maxEndTime = 0L
    private val entries = mutableListOf<CategoryStatEntry>()

    suspend fun generate(statRange: Pair<Date, Date>?): Pair<List<CategoryStatEntry>, Long> {
        val allCategories = repository.getAllCategories()
        // This local shadows the field and holds the sum over all categories.
        val totalDuration = addDurationAndPieEntry(statRange, allCategories)
        return Pair(entries, totalDuration)
    }

    private suspend fun addDurationAndPieEntry(statRange: Pair<Date, Date>?, categories: List<CategoryBean>): Long {
        var totalDuration = 0L

        categories.forEach { category ->
            val categoryId = category.id ?: return@forEach
            AppLog.logInfo("statStartTime: ${statRange}---statType: $statType")

            val timeRecords = fetchRecordsForCategory(statRange, categoryId)
            // Without this reset, the previous category's seconds and times would carry into this
            // one's entry.
            this.totalDuration = 0L
            minStartTime = 0L
            maxEndTime = 0L

            accumulateDurations(timeRecords)
            totalDuration += this.totalDuration

            val pieEntry = createPieEntry(category, categoryId)
            if (this.totalDuration > 0) entries.add(pieEntry)
        }

        return totalDuration
    }

    private suspend fun fetchRecordsForCategory(statRange: Pair<Date, Date>?, categoryId: Long): List<TimeRecordBean> {
        // A null range takes every record of the category.
        return if (statRange != null) {
            val startDate = statRange.first
            val endDate = statRange.second
            repository.queryTimeRecordsByPeriod(categoryId, startDate.time, endDate.time)
        } else {
            repository.getTimeRecordsByCategoryId(categoryId)
        }
    }

    // Sums durations in whole seconds and keeps the first start time and the latest end time.
    private fun accumulateDurations(records: List<TimeRecordBean>) {
        records.forEach { record ->
            val startTime = record.startTime ?: return@forEach
            val endTime = record.endTime ?: return@forEach
            // Each timestamp is truncated separately: start 1500 ms and end 3400 ms give 3 - 1 = 2
            // seconds.
            totalDuration += (endTime / 1000) - (startTime / 1000)

            if (minStartTime == 0L) minStartTime = startTime
            if (endTime > maxEndTime) maxEndTime = endTime
        }
    }

    /**
     * The pie value is the category's seconds as a float.
     */
    private fun createPieEntry(category: CategoryBean, categoryId: Long): CategoryPieStatEntry {
        return CategoryPieStatEntry(
            entry = PieEntry(totalDuration.toFloat(), category.name),
            addRecordTime = category.addRecordTime,
            categoryId = categoryId,
            iconName = category.icon,
            color = category.color,
            minStartTime = minStartTime,
            maxEndTime = maxEndTime
        )
    }
}
