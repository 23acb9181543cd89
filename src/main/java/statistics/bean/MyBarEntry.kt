package statistics.bean

import com.github.mikephil.charting.data.BarEntry
import statentry.CategoryStatEntry

/** A bar of the statistics: the chart's BarEntry, its label and what it stands for. */
class MyBarEntry(
    val value: BarEntry,
    val label: String?,
    id: Long?,
    name: String?,
    color: Int?,
    time: Long?,
    start: Long?
) : CategoryStatEntry(id, name, color, time, start)
