/*
 * Turns statistics-screen events into chart data and one-off chart or navigation events, and keeps
 * a reduced ViewState in the SavedStateHandle. Events are merged so that only the first Init
 * counts, then mapped to StatViewStateAction values. Each action is sent as a ChartUpdateAction
 * and then folded into the state. A load first sets the shared fields (period, category, type,
 * time range) and then runs a generator from Koin into entryList. After that, buildPieChartStat
 * sorts the entries, derives colors, list items and pie or bar entries from that same list.
 */
package statInfo

import android.graphics.Color
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.AppLog
import app.ExtrasReader
import app.flatMapAndFlowFromSuspend
import app.common.AppRepository
import app.mvi.BaseMVIViewModel
import app.statistics.ActivityStatItem
import app.util.formatFloat
import activitystat.day.ActivityStatEntryGenerator
import categorystat.CategoryStatEntryGenerator
import statistics.flow.StatisticsCategoryKind
import com.norroren.timeRecorder.statistics.statInfo.ViewState
import statentry.CategoryStatEntry
import statistics.bean.MyBarEntry
import statentry.CategoryPieStatEntry as MyPieEntry
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.utils.ColorTemplate
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import java.util.Date

class StatInfoViewModel(
    savedStateHandle: SavedStateHandle,
    mainDispatcher: CoroutineDispatcher
) : BaseMVIViewModel<StatEvent, ViewState, ChartUpdateAction>(mainDispatcher), KoinComponent {
    /**
     * Null until the first load; after that it is reused in preference to screen arguments, so a
     * range picked through StatDateRangeChanged survives a later Refresh.
     */
    private var statStartTime: Long? = null

    private var statEndTime: Long? = null

    /**
     * Passed to both generators as a Koin parameter and copied into every click action.
     */
    private var statPeriod: Int? = null

    /**
     * Null or -1 means no category is selected; buildChartColors and buildStatItems both branch on
     * this.
     */
    private var categoryId: Long? = null

    /**
     * The Activity value selects the activity generator and the time-record click action; any
     * other value selects the category path.
     */
    private var statType: Int = StatisticsCategoryKind.Activity.value

    //stat data list
    private var entryList: MutableList<CategoryStatEntry> = ArrayList()

    companion object {

        // The same key is read once in init to restore the state and written after every
        // reduction.
        private const val VIEW_STATE_KEY = "com.example.timeRecorder.statistics.baseStatDay.view_state"
    }

    private val statRepository: AppRepository by inject()

    /**
     * A new generator is resolved on each call with the current field values, so statPeriod and
     * categoryId must be set before calling it.
     */
    fun getActivityStatEntryGenerator(): ActivityStatEntryGenerator {
        return getKoin().get(named("activityStatEntryGenerator")){ parametersOf(statPeriod,categoryId,statRepository) }
    }

    /**
     * Like the activity generator, but it is not given categoryId.
     */
    fun getCategoryStatEntryGenerator(): CategoryStatEntryGenerator {
        return getKoin().get(named("categoryStatEntryGenerator")){ parametersOf(statPeriod,statRepository) }
    }

    /**
     * view state, restored from [SavedStateHandle] and updated by partial state changes
     */
    override val state: StateFlow<ViewState>

    /**
     * map every intent to a partial state change
     */
    fun Flow<StatEvent>.toPartialStateChangesFlow(): Flow<StatViewStateAction> {
        // Init uses the flow-from-suspend helper while the other events use map; each branch only
        // sees its own event type.
        val initialChangeFlow = filterIsInstanceAndShared<StatEvent.Init>()
                .flatMapAndFlowFromSuspend { updateChartFromSuspend() }
        // The merged branches run independently, so results from different event types can arrive
        // in any order.
        return merge(
                initialChangeFlow,
                filterIsInstanceAndShared<StatEvent.StatItemClicked>()
                        .map { buildStatItemAction(it.statInfo) },
                filterIsInstanceAndShared<StatEvent.StatDateRangeChanged>()
                        .map { updateChartFromRangeSuspend(it.startAndEnd) },
                filterIsInstanceAndShared<StatEvent.Refresh>()
                        .map { updateChartFromSuspend() }
        )
    }

    /**
     * forward partial state changes as one-off events
     */
    fun Flow<StatViewStateAction>.sendSingleEvent(): Flow<StatViewStateAction> {
        // Only the four chart and navigation actions produce an event; any other action is passed
        // on without one, and every action still reaches the reducer.
        return onEach { change ->
            val event = when (change) {
                is StatViewStateAction.UpdateRvStatInfoAndUpdateBarChart ->
                    ChartUpdateAction.UpdateRvStatInfoAndUpdateBarChart(change.statInfos, change.barEntries, change.colors)
                is StatViewStateAction.UpdateRvStatInfoAndUpdatePieChart ->
                    ChartUpdateAction.UpdateRvStatInfoAndUpdatePieChart(change.statInfos, change.pieEntries, change.colors)
                is StatViewStateAction.ShowActivityStatOfCategory ->
                    ChartUpdateAction.ShowActivityStatOfCategory(change.activityId, change.statPeriod, change.statStartTime, change.statEndTime)
                is StatViewStateAction.ShowTimeRecordOfActivity ->
                    ChartUpdateAction.ShowTimeRecordOfActivity(change.activityId, change.statPeriod, change.statType, change.statStartTime, change.statEndTime)
                else -> return@onEach
            }
            // The event is sent before scan reduces the same action.
            sendEvent(event)
        }
    }

    init {

        // With nothing saved, a fresh default ViewState is the starting point.
        val initialVS = savedStateHandle.get<ViewState>(VIEW_STATE_KEY) ?: ViewState()

        AppLog.logInfo("initialVS: $initialVS")

        // take(1) keeps only the first Init, so a repeated Init does not reload; later loads come
        // from Refresh or range changes.
        state = merge(
                intents.filterIsInstance<StatEvent.Init>().take(1),
                intents.filterNot { it is StatEvent.Init }
        )
                .toPartialStateChangesFlow()
                .sendSingleEvent()
                /** reduce */
                .scan(initialVS) { vs, change -> change.reduce(vs) }
                /**
                 * write state to savedStateHandle if we have a state change.
                 */
                .onEach {
                    // Runs for every emission of scan, including the initial state it emits first.
                    savedStateHandle[VIEW_STATE_KEY] = it
                    AppLog.logInfo("StatisticsViewModel onEach state: $it")
                }
                .catch { AppLog.logError(it, "StatisticsViewModel Throwable: $it") }
                .stateIn(viewModelScope, SharingStarted.Eagerly, initialVS)
    }

    /**
     * build chart colors by categoryId
     */
    fun buildChartColors(): MutableList<Int> {
        val chartColors: MutableList<Int> = java.util.ArrayList()
        // With a category selected, colors come from the library palette in a fixed order rather
        // than from the entries.
        if (categoryId != null && categoryId != -1L) {
            //if category is selected, show color from yellow
            //alter yellow 231, 221, 64
            val joyfulColors: IntArray = ColorTemplate.JOYFUL_COLORS.copyOf()
            // This writes into a copy of the library's shared JOYFUL_COLORS array, so the shared
            // array keeps its original third color for every later reader.
            joyfulColors[2] = Color.rgb(231, 221, 64)
            for (color: Int in joyfulColors) chartColors.add(color)
            // The palette is returned alone only when it has strictly more colors than there are
            // entries; an equal count falls through and the second palette is appended.
            if (chartColors.size > entryList.size) {
                return chartColors
            }
            //otherwise, append colorful colors
            val colorfulColors: IntArray = ColorTemplate.COLORFUL_COLORS
            // The combined list can still be shorter than entryList; buildStatItems cycles through
            // it.
            for (color: Int in colorfulColors) chartColors.add(color)
        } else {
            //else use the color of each entry
            for (categoryStatEntry: CategoryStatEntry in entryList) {
                // Entries without a color are skipped, so this list can be shorter than entryList
                // and its positions need not match the entries.
                categoryStatEntry.color?.let {
                    chartColors.add(it)
                }
            }
        }
        return chartColors
    }

    /**
     * Builds one item per entry, in entryList's current order; it is called after sorting, so the
     * items follow the chart order.
     */
    fun buildStatItems(chartColors: MutableList<Int>,
                       totalTime: Long): MutableList<ActivityStatItem> {
        val statItems: MutableList<ActivityStatItem> = ArrayList<ActivityStatItem>()
        for (categoryStatEntry: CategoryStatEntry in entryList) {
            val statItem: ActivityStatItem = ActivityStatItem()
            statItem.id = categoryStatEntry.id
            statItem.name = categoryStatEntry.name
            if (categoryStatEntry is MyPieEntry) {
                val pieEntry: PieEntry = categoryStatEntry.value
                statItem.icon = categoryStatEntry.iconName
                statItem.duration = pieEntry.value.toLong()
                // For example, a value of 1800 against a totalTime of 7200 gives 25; this is float
                // division, so a totalTime of zero yields infinity or NaN rather than throwing.
                val percent: Float = pieEntry.value * 100 / totalTime
                statItem.percent = formatFloat(percent)
            } else if (categoryStatEntry is MyBarEntry) {
                // Bar items take their duration from the bar's y value and get no percent.
                statItem.icon = categoryStatEntry.label
                statItem.duration = categoryStatEntry.value.y.toLong()
            }
            statItem.time = categoryStatEntry.time
            statItem.startTime = categoryStatEntry.start
            statItem.color = categoryStatEntry.color
            statItems.add(statItem)
        }
        // With a category selected, every item's color is replaced from chartColors in turn,
        // wrapping around; with 3 colors and 5 items the indices are 0, 1, 2, 0, 1.
        if (categoryId != null && categoryId != -1L) {
            //cycle through the chart colors
            var widgetIndex: Int = 0
            var colorIndex: Int = 0
            for (statItem: ActivityStatItem in statItems) {
                statItems[widgetIndex++].color = chartColors[colorIndex++]
                //wrap color index
                if (colorIndex > chartColors.size - 1) colorIndex = 0
            }
        }
        return statItems
    }

    /**
     * item.id becomes the activity id in both actions, and the current period and range are copied
     * in.
     */
    fun buildStatItemAction(item: ActivityStatItem): StatViewStateAction {
        AppLog.logInfo("onStatItemClicked---statType: $statType---item: $item---statStartTime: $statStartTime---statEndTime: $statEndTime")
        return if (statType == StatisticsCategoryKind.Activity.value) {
            StatViewStateAction.ShowTimeRecordOfActivity(
                item.id,
                statPeriod,
                statType,
                statStartTime,
                statEndTime
            )
        } else {
            StatViewStateAction.ShowActivityStatOfCategory(
                item.id,
                statPeriod,
                statStartTime,
                statEndTime
            )
        }
    }

    /**
     * clear labels in entry
     */
    fun clearEntryLabels() {
        // Only the first entry's type is checked, so the unchecked cast relies on the list holding
        // a single entry type.
        if (!entryList.isNullOrEmpty()) {
            //only pie entries get their labels cleared
            if (entryList[0] is MyPieEntry) {
                @Suppress("UNCHECKED_CAST")
                (entryList as MutableList<MyPieEntry>).forEach { pieEntry ->
                    pieEntry.value.label = null
                }
            }
        }
    }

    suspend fun updateChartFromSuspend(): StatViewStateAction {
        val args: ExtrasReader? = screenArgs
        // With no arguments, period and category become null, the type falls back to Activity and
        // both times become -1 unless a range is already stored.
        statPeriod = args?.getIntExtra("statPeriod", -1)
        categoryId = args?.getLongExtra("category")
        statType = args?.getIntExtra("statType", StatisticsCategoryKind.Activity.value)
                ?: StatisticsCategoryKind.Activity.value
        // A range that is already stored takes priority over the arguments; only when both are
        // missing does -1 apply.
        statStartTime = statStartTime ?: args?.getLongExtra("statStartTime") ?: -1L
        statEndTime = statEndTime ?: args?.getLongExtra("statEndTime") ?: -1L
        AppLog.logInfo("updateChart---statType: $statType---statPeriod: $statPeriod---categoryId: $categoryId" +
                "---statStartTime: $statStartTime---statEndTime: $statEndTime")
        // The times are never null at this point, so these Dates come from the resolved
        // milliseconds.
        return updateChart(Pair(Date(statStartTime ?: 0L), Date(statEndTime ?: 0L)))
    }

    suspend fun updateChartFromRangeSuspend(range: Pair<Date, Date>): StatViewStateAction {
        val startAndEnd = range
        //keep the selected range
        statStartTime = startAndEnd.first.time
        statEndTime = startAndEnd.second.time
        return updateChart(range)
    }

    /**
     * The generator returns a pair of entries and the total time, which feeds the percent
     * calculation.
     */
    suspend fun updateChart(range: Pair<Date, Date>): StatViewStateAction {
        AppLog.logInfo("updateChart---startAndEnd: $range")
        val dataList: List<CategoryStatEntry>
        val totalTime: Long
        if (statType != StatisticsCategoryKind.Activity.value) {
            val entityStatValue= getCategoryStatEntryGenerator().generate(range)
            dataList = entityStatValue.first
            totalTime = entityStatValue.second
        } else {
            val entityStatValue= getActivityStatEntryGenerator().generate(range)
            dataList = entityStatValue.first
            totalTime = entityStatValue.second
            AppLog.logInfo("updateChart---totalTime: $totalTime")
        }
        // A mutable copy is taken so that sorting and label clearing work on this view model's own
        // list.
        entryList = dataList.toMutableList()
        AppLog.logInfo("updatePieChart---entryList: $entryList")
        return buildPieChartStat(totalTime)
    }

    /**
     * The order matters: sort first, then colors, then items that read both, then label clearing,
     * then splitting into chart entries.
     */
    fun buildPieChartStat(totalTime: Long): StatViewStateAction {
        if (!entryList.isNullOrEmpty()) {
            //sort in descending order
            val firstEntry = entryList[0]
            // Pie entries are sorted by value, largest first; bar entries are sorted by start,
            // largest first.
            if (firstEntry is MyPieEntry) {
                entryList.sortByDescending { (it as MyPieEntry).value.value }
            }
            if (firstEntry is MyBarEntry) {
                entryList.sortByDescending { (it as MyBarEntry).start }
            }
        }
        //update rv stat info
        val chartColors: MutableList<Int> = buildChartColors()
        val statItems = buildStatItems(chartColors, totalTime)

        //clear pie entry labels
        clearEntryLabels()

        // The chart entry objects come from the same entries, so they carry the cleared labels.
        val entries: MutableList<PieEntry> = java.util.ArrayList<PieEntry>()
        val barEntries: MutableList<BarEntry> = java.util.ArrayList<BarEntry>()
        for (categoryStatEntry: CategoryStatEntry in entryList) {
            if (categoryStatEntry is MyPieEntry) {
                entries.add(categoryStatEntry.value)
            } else if (categoryStatEntry is MyBarEntry) {
                barEntries.add(categoryStatEntry.value)
            }
        }
        // Any bar entry produces the bar action; otherwise the pie action is returned, including
        // when entryList is empty and both lists are empty.
        if (barEntries.isNotEmpty()) {
            return StatViewStateAction.UpdateRvStatInfoAndUpdateBarChart().apply {
                statInfos = statItems
                this.barEntries = barEntries
                colors = chartColors
            }
        }
        return StatViewStateAction.UpdateRvStatInfoAndUpdatePieChart(statItems,
                entries,
                chartColors)
    }

}
