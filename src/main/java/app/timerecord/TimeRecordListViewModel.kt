/*
 * Drives the time-record list screen as a flow pipeline: UI actions arrive on intents, each action
 * type is routed to a suspend handler that queries the repositories and yields a ViewStateReducer,
 * and scan folds those reducers into the ViewState exposed as state. Some reducers also become
 * one-off events, which are sent before the reducer is applied. Handlers share mutable fields
 * (itemId, isCategory, statPeriod, pageNum) that initial fills from the screen arguments, so list
 * loads depend on the Initial action having run first. Each new state is written to
 * SavedStateHandle and read back as the starting state when the model is rebuilt.
 */
package app.timerecord

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.AppLog
import app.common.AppRepository
import app.flowFromSuspend
import app.mvi.BaseMVIViewModel
import app.mvp.setCompleted
import com.umeng.umcrash.UMCrash
import app.timerecord.RecordListEvent.ShowRecordListEvent
import app.timerecord.RecordListEvent.UpdateRecordListEvent
import app.timerecord.ViewStateReducer.InitialReducer
import app.timerecord.ViewStateReducer.NoOpReducer
import app.timerecord.ViewStateReducer.ShowRecordListReducer
import app.timerecord.ViewStateReducer.UpdateRecordListReducer
import app.withIo
import com.norroren.timeRecorder.MyApplication
import com.norroren.timeRecorder.activity.ActivityBean
import com.norroren.timeRecorder.plan.planList.PlanBean
import com.norroren.timeRecorder.timeRecord.list.ViewState
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import utils.TimeRange
import java.util.Calendar
import java.util.Date

/**
 * mainDispatcher goes to the base class, and the JvmOverloads constructor lets Java callers leave
 * it out.
 */
class TimeRecordListViewModel @JvmOverloads constructor(
    savedStateHandle: SavedStateHandle,
    mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
) : BaseMVIViewModel<RecordListAction, ViewState, RecordListEvent>(mainDispatcher),
    KoinComponent {

    /**
     * Serves most queries and all writes; pagingRepository is used only for counting and paging on
     * the home list.
     */
    private val repository: AppRepository by inject()

    private val pagingRepository: TimeRecordDataSource by inject()

    /**
     * Item id from the screen arguments; when it is null, updateRecordList lists either a date
     * range or the paged home list.
     */
    private var itemId: Long? = null

    /**
     * When true, itemId is queried as a category id instead of an activity id.
     */
    private var isCategory: Boolean = false

    /**
     * Record that onModifyActivity edits in place; while it is null that handler yields
     * NoOpReducer.
     */
    private var currentRecord: TimeRecordBean? = null

    override val state: StateFlow<ViewState>

    /**
     * The pipeline is built once here, and SharingStarted.Eagerly starts collecting in
     * viewModelScope right away, so actions are reduced even before any UI collects state.
     */
    init {
        // initial state
        val initialVS = savedStateHandle.get<ViewState>("com.norroren.timeRecorder.timeRecord.list.view_state")
            ?: ViewState.Companion().create()
        AppLog.info("initialVS: $initialVS")

        // merge flows: only the first initial action is taken
        val mergedFlow: Flow<RecordListAction> = listOf(
            intents.filterIsInstance<RecordListAction.Initial>().take(1),
            intents.filterNot { it is RecordListAction.Initial },
        ).merge()

        // reduce
        state = mergedFlow
            .toPartialStateChangesFlow()
            .sendSingleEvent()
            .scan(initialVS) { vs, change -> change.reduce(vs) }
            .onEach { savedStateHandle["com.norroren.timeRecorder.timeRecord.list.view_state"] = it }
            .logErrors()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = initialVS,
            )
    }

    /**
     * Runs as an onEach before scan, so the event for a reducer goes out before state holds that
     * reducer's result. Only update and show reducers map to events, copying their fields one to
     * one; every other reducer passes through with no event.
     */
    private fun Flow<ViewStateReducer>.sendSingleEvent(): Flow<ViewStateReducer> {
        return this.onEach { reducer ->
            val event: RecordListEvent? = when (reducer) {
                is UpdateRecordListReducer -> UpdateRecordListEvent(
                    reducer.loadMoreResult,
                    reducer.isAtHome,
                    reducer.pageNum,
                    reducer.list,
                    reducer.needPostEvent
                )

                is ShowRecordListReducer -> ShowRecordListEvent(
                    reducer.isCategory,
                    reducer.typeId
                )

                else -> null
            }
            event?.let {
                sendEvent(it)
            }
        }
    }

    /**
     * One branch per action class, merged at the end. flatMapMerge lets handler runs overlap, so
     * two quick LoadMore actions can finish out of order. logErrors sits on each inner flow, so a
     * failed run ends only that run and its branch keeps taking actions.
     */
    private fun Flow<RecordListAction>.toPartialStateChangesFlow(): Flow<ViewStateReducer> {
        val actionInitialLoad = this.filterIsInstance<RecordListAction.Initial>()
            .logUI("Intent")
            .share()
            .flatMapMerge { flowFromSuspend { initial() }.logErrors() }

        val actionLoadMore = this.filterIsInstance<RecordListAction.LoadMore>()
            .logUI("Intent")
            .share()
            .flatMapMerge { flowFromSuspend { onLoadMore() }.logErrors() }

        val actionModify = this.filterIsInstance<RecordListAction.ModifyActivityResult>()
            .logUI("Intent")
            .share()
            .flatMapMerge { flowFromSuspend { onModifyActivity(it.activity) }.logErrors() }

        val actionClickPlan =
            this.filterIsInstance<RecordListAction.ClickPlan>()
                .logUI("Intent")
                .share()
                .flatMapMerge { action: RecordListAction.ClickPlan ->
                    flowFromSuspend {
                        onModifyPlan(action.plan)
                    }.logErrors()
                }

        // Resume and Refresh both reload from page 1 with no event attached.
        val actionOnResume =
            this.filterIsInstance<RecordListAction.Resume>()
                .logUI("Intent")
                .share()
                .flatMapMerge { flowFromSuspend { reload() }.logErrors() }

        val actionRefresh = this.filterIsInstance<RecordListAction.Refresh>()
            .logUI("Intent")
            .share()
            .flatMapMerge { flowFromSuspend { reload() }.logErrors() }

        // AddRecord and ModifyRecord reload with a ModifyActivityGuideEvent, which travels through
        // UpdateRecordListReducer into UpdateRecordListEvent.
        val actionAddRecord = this.filterIsInstance<RecordListAction.AddRecord>()
            .logUI("Intent")
            .share()
            .flatMapMerge { flowFromSuspend { reload(ModifyActivityGuideEvent()) }.logErrors() }

        val actionModifyRecord = this.filterIsInstance<RecordListAction.ModifyRecord>()
            .logUI("Intent")
            .share()
            .flatMapMerge { flowFromSuspend { reload(ModifyActivityGuideEvent()) }.logErrors() }

        // Only moves paging back to page 1 and yields NoOpReducer; the list is not fetched again
        // here.
        val actionCheckboxRecord = this.filterIsInstance<RecordListAction.CheckboxRecord>()
            .logUI("Intent")
            .share()
            .map { resetPageNum() }

        return listOf(
            actionInitialLoad,
            actionLoadMore,
            actionModify,
            actionClickPlan,
            actionOnResume,
            actionRefresh,
            actionAddRecord,
            actionModifyRecord,
            actionCheckboxRecord,
        ).merge()
    }


    /**
     * Copies the screen arguments into the shared fields, then gathers InitialReducer's data on
     * the IO dispatcher. itemId is null when screenArgs is null, and a missing statPeriod falls
     * back to -1.
     */
    private suspend fun initial(): InitialReducer = withContext(Dispatchers.IO) {

        val itemId = screenArgs?.getLongExtra("id", -1)
        this@TimeRecordListViewModel.itemId = itemId

        val statPeriod = screenArgs?.getIntExtra("statPeriod", -1) ?: -1
        this@TimeRecordListViewModel.statPeriod = statPeriod

        val isCategory = screenArgs?.getBooleanExtra("isCategory") ?: false
        this@TimeRecordListViewModel.isCategory = isCategory

        AppLog.info("initial---itemId: $itemId---statPeriod: $statPeriod---isCategory: $isCategory")

        var subPlanList: List<PlanBean>? = null
        // Plans are loaded only for the unlimited period (-1) and a logged-in user; otherwise
        // subPlanList stays null.
        if (statPeriod == -1 && MyApplication.isLogin()) {
            val planList = getPlanList()
            subPlanList = planList.toMutableList()
            setCompleted(subPlanList, repository)
        }

        val needIcon = repository.isUseIcon()

        val lastRecordTime = repository.getLastRecordTime()
        AppLog.info("initial---lastRecordTime: $lastRecordTime")

        InitialReducer(statPeriod, needIcon, lastRecordTime, subPlanList)
    }

    /**
     * pageNum is raised before fetching, so from the reset value 1 the next LoadMore asks for page
     * 2.
     */
    private suspend fun onLoadMore(): UpdateRecordListReducer {
        pageNum++
        AppLog.debug("onLoadMore---pageNum: $pageNum")
        return updateRecordList()
    }

    /**
     * Persists the record with the new activity and category first, then stamps the activity with
     * the record's endTime, then refetches the list at the current pageNum with a guide event.
     */
    private suspend fun onModifyActivity(activityBean: ActivityBean?): ViewStateReducer {
        if (activityBean == null) return NoOpReducer.INSTANCE
        val currentRecord = currentRecord ?: return NoOpReducer.INSTANCE

        // modify time record
        currentRecord.activityId = activityBean.id
        currentRecord.activityName = activityBean.name
        currentRecord.categoryId = activityBean.categoryId
        currentRecord.categoryColor = activityBean.categoryColor
        repository.updateTimeRecord(currentRecord)

        // modify activity
        activityBean.addRecordTime = currentRecord.endTime
        repository.updateActivity(activityBean)

        return updateRecordList(ModifyActivityGuideEvent())
    }

    private suspend fun onModifyPlan(planBean: PlanBean): ViewStateReducer {
        return withIo {
            repository.updatePlan(planBean)
            // A plan missing typeId or typeName produces no state change. When the stored
            // activity's name equals typeName the plan is an activity's, otherwise a category's.
            val typeId = planBean.typeId ?: return@withIo NoOpReducer.INSTANCE
            val typeName = planBean.typeName ?: return@withIo NoOpReducer.INSTANCE
            // If no activity has typeId, the comparison is null != typeName, which is true, so the
            // plan is treated as a category's.
            ShowRecordListReducer(repository.getActivityById(typeId)?.name != typeName, typeId)
        }
    }

    /**
     * Picks one of four sources from itemId, statPeriod and the computed range. Only the home
     * branch pages and sets loadMoreResult; every other branch returns a whole list with
     * loadMoreResult null and isAtHome false.
     */
    private suspend fun updateRecordList(
        needPostEvent: Any? = null,
    ): UpdateRecordListReducer =
        withContext(Dispatchers.IO) {
            val itemId = itemId

            // show TimeRecords for month/week
            val statStartTime = screenArgs?.getLongOrNull("statStartTime")
            AppLog.info("updateRecordList---statStartTime: $statStartTime")

            // A statStartTime argument wins over the repository's default start.
            val specStartTime = if (statStartTime != null) {
                Calendar.getInstance().apply { timeInMillis = Date(statStartTime).time }
            } else {
                repository.getDefaultStatStartTime()
            }
            val pair = TimeRange.getStartAndEnd(specStartTime, statPeriod)

            AppLog.info("updateRecordList---itemId: $itemId---statPeriod: $statPeriod---pair: $pair")

            // fetch record list
            val isAtHome: Boolean
            val loadMoreResult: LoadMoreState?
            val list = if (itemId != null && statPeriod != -1) {
                isAtHome = false
                loadMoreResult = null
                if (isCategory) getTimeRecordListOfCategory(itemId, specStartTime) else
                    loadTimeRecordsForPeriod(itemId, specStartTime)
            } else if (itemId != null) {
                // statPeriod == -1: all time records of the item
                isAtHome = false
                loadMoreResult = null
                if (isCategory) repository.getTimeRecordsByCategoryId(itemId) else repository.getTimeRecords(itemId)
            } else if (pair == null) {
                // home
                isAtHome = true
                // Example with pageSize 100: 250 records give pageCount 2, so pages 1 and 2 get
                // FinishLoadMore and page 3 gets ForbidLoadMore; 99 records give pageCount 0,
                // which forbids loading more at once.
                val size: Int = pagingRepository.countTimeRecords()
                val pageCount = size / pageSize
                loadMoreResult =
                    if (pageNum <= pageCount && pageCount != 0) LoadMoreState.FinishLoadMore else LoadMoreState.ForbidLoadMore
                AppLog.info("pageNum: $pageNum")
                AppLog.info("pageSize: $pageSize")
                pagingRepository.fetchTimeRecordPage(pageNum, pageSize)
            } else {
                isAtHome = false
                loadMoreResult = null
                repository.getTimeRecordsBetween(pair.first, pair.second)
            }
            AppLog.info("statPeriod: $statPeriod---pair: $pair---itemId: $itemId")
            AppLog.info("isAtHome: $isAtHome---list: $list")

            UpdateRecordListReducer(loadMoreResult, isAtHome, pageNum, list, needPostEvent)
        }

    /**
     * Resets to page 1 before fetching, so the result replaces the list rather than extending it.
     */
    private suspend fun reload(needPostEvent: Any? = null): UpdateRecordListReducer {
        resetPageNum()
        return updateRecordList(needPostEvent)
    }

    private fun <T> Flow<T>.logUI(subject: String) = log(subject)

    /**
     * catch logs the throwable and swallows it, so the flow completes without emitting anything
     * further.
     */
    private fun <T> Flow<T>.logErrors(): Flow<T> = catch {
        UMCrash.generateCustomLog(it, "com.norroren.timeRecorder.timeRecord.list.view_state")
        AppLog.logCrash(it, "TimeRecordListViewModel Throwable: $it")
    }

    private fun <T> Flow<T>.share() = toStateFlow()

    /**
     * Returns NoOpReducer so it can serve as a map step in the reducer stream.
     */
    private fun resetPageNum(): ViewStateReducer {
        pageNum = 1
        return NoOpReducer.INSTANCE
    }

    /**
     * Category records inside the period's range, or all of the category's records when no range
     * is computed.
     */
    private suspend fun getTimeRecordListOfCategory(id: Long, startTime: Calendar): List<TimeRecordBean> {
        val pair = TimeRange.getStartAndEnd(startTime, statPeriod)
        return pair?.let {
            repository.queryTimeRecordsByPeriod(
                id,
                it.first,
                it.second
            )
        } ?: repository.getTimeRecordsByCategoryId(id)
    }

    private suspend fun loadTimeRecordsForPeriod(
        id: Long,
        startTime: Calendar,
    ): List<TimeRecordBean> {

        val pair = TimeRange.getStartAndEnd(startTime, statPeriod)

        return pair?.let {
            repository.queryTimeRecords(id, it.first, it.second)
        } ?: repository.getTimeRecords(id)
    }

    /**
     * Keeps plans active at this time of day. A plan missing startTime or endTime is always kept.
     */
    private suspend fun getPlanList(): List<PlanBean> {
        val planList = repository.getAllPlans()
        val supList = mutableListOf<PlanBean>()
        val calendar = Calendar.getInstance()
        planList.forEach {
            val start = it.startTime
            val end = it.endTime
            if (start != null && end != null) {

                val calStart = Calendar.getInstance().apply { time = Date(start) }
                val calEnd = Calendar.getInstance().apply { time = Date(end) }
                // Only the time of day is compared, so a plan from any past date counts as active
                // today.
                alignCalendarDate(calStart = calStart, calEnd = calEnd, calCurrent = calendar)

                val st = calStart.time.time
                val ed = calEnd.time.time
                val current = calendar.time.time

                // Both bounds are inclusive. Example: a plan from 09:30 to 11:15 becomes 09:00:00
                // to 11:00:00 today, so at 11:20 it is dropped, while at 10:45 it is kept.
                if (!(st <= current && current <= ed)) {
                    AppLog.debug("current: ${calendar.time.time}")
                    AppLog.debug("start: $start")
                    AppLog.debug("end: $end")
                    return@forEach
                }
            }
            supList += it
        }
        return supList
    }

    /**
     * Moves start and end onto calCurrent's year, month and day and zeroes their minutes and
     * seconds; their hours and milliseconds keep their own values, and calCurrent itself is left
     * unchanged.
     */
    private fun alignCalendarDate(
        calStart: Calendar,
        calEnd: Calendar,
        calCurrent: Calendar,
    ) {
        calStart.set(Calendar.YEAR, calCurrent.get(Calendar.YEAR))
        calEnd.set(Calendar.YEAR, calCurrent.get(Calendar.YEAR))

        calStart.set(Calendar.MONTH, calCurrent.get(Calendar.MONTH))
        calEnd.set(Calendar.MONTH, calCurrent.get(Calendar.MONTH))

        calStart.set(Calendar.DAY_OF_MONTH, calCurrent.get(Calendar.DAY_OF_MONTH))
        calEnd.set(Calendar.DAY_OF_MONTH, calCurrent.get(Calendar.DAY_OF_MONTH))

        calStart.set(Calendar.MINUTE, 0)
        calEnd.set(Calendar.MINUTE, 0)

        calStart.set(Calendar.SECOND, 0)
        calEnd.set(Calendar.SECOND, 0)
    }

    /** Entry points of the action handlers, for LoadMoreFlowLambda and its kind. */
    internal suspend fun delegateOnLoadMore() = onLoadMore()
    internal suspend fun delegateOnRefresh() = reload()
    internal suspend fun delegateOnModifyActivity(activityBean: ActivityBean?) = onModifyActivity(activityBean)
    /**
     * Hands out the same injected repository the handlers use.
     */
    internal fun delegateGetRepository() = repository

    companion object


    /**
     * -1 is the value used when no period is given; an item with -1 gets all of its records.
     */
    private var statPeriod = -1

    /**
     * One-based page index, set back to 1 by reload and by CheckboxRecord.
     */
    private var pageNum = 1

    /**
     * Fixed page size for home paging and for the pageCount check.
     */
    private val pageSize = 100


}
