package statentry

import com.github.mikephil.charting.data.PieEntry

/**
 * A pie slice of the statistics: the chart's PieEntry (seconds, name) plus the activity or
 * category it stands for.
 */
class CategoryPieStatEntry(
    entry: PieEntry,
    val addRecordTime: Long?,
    categoryId: Long,
    val iconName: String?,
    color: Int?,
    val minStartTime: Long,
    val maxEndTime: Long
) : CategoryStatEntry(categoryId, entry.label, color, maxEndTime, minStartTime) {
    val value: PieEntry = entry

    override fun toString() =
        "CategoryPieStatEntry(value=$value, id=$id, iconName=$iconName, color=$color, start=$minStartTime, end=$maxEndTime)"
}
