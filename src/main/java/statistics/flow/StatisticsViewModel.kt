/*
 * Drives the statistics screen as an MVI pipeline. Each incoming StatEvent becomes a
 * StatisticsViewIntent, which may fire a one-shot StatisticsEvent and is then reduced into the
 * ViewState kept in the SavedStateHandle. The mutable fields statRange, statStartTime, statEndTime
 * and statType are shared between handlers. initial() seeds them, the day, week, month and year
 * pickers each overwrite one period slot, and export reads the slot chosen by statType. Export and
 * the membership purchase check the locally stored user first, then call the remote API and emit
 * their results through a FlowCollector. BuyMembershipResponseCollector turns the Alipay order
 * response into intents.
 */
package statistics.flow

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import activityDetails.DurationFormatter
import app.AppLog
import app.attrs.NetworkClient
import app.common.AppRepository
import app.flatMapFirst
import app.login.UserApi
import app.mvi.BaseMVIViewModel
import app.util.getFormattedString
import com.norroren.timeRecorder.base.utils.BaseResponse
import com.norroren.timeRecorder.login.User
import com.norroren.timeRecorder.statistics.main.AlipayOrderResult
import com.norroren.timeRecorder.statistics.main.StatDateRange
import com.norroren.timeRecorder.statistics.main.ViewState
import com.norroren.timerecorder.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import statistics.flow.StatisticsCategoryKind as StatShowType
import statistics.flow.StatisticsViewIntent.CloseAction
import statistics.flow.StatisticsViewIntent.ShowError
import statistics.flow.StatisticsViewIntent.StartAlipay
import stats.StatisticsEvent

class StatisticsViewModel(savedStateHandle: SavedStateHandle, mainDispatcher: CoroutineDispatcher): BaseMVIViewModel<StatEvent, ViewState, StatisticsEvent>(mainDispatcher), KoinComponent {

    /**
     * The injected properties are resolved through Koin on first use. Their names do not match
     * their types, so rely on the type when tracing a call.
     */
    private val chartRepository: StatTypeStore by inject()
    val recordRepository: AppRepository by inject()
    private val statRepository: UserApi by inject()
    private val userRepository: OrderRepository by inject()
    private val exportRepository: ExcelExporter by inject()
    private val dateRepository: WeekStatRangeBuilder by inject()
    private val statDataProvider: MonthRangeCalculator by inject()
    private val settingsRepository: StatDateRangeGenerator by inject()

    /**
     * Stays null until initial() runs. The picker handlers leave it null in that case, and
     * export() answers with ReloadAction instead of exporting.
     */
    private var statRange: StatDateRange? = null
    /**
     * Holds the bounds most recently picked or seeded, in epoch milliseconds, whichever period
     * produced them. refreshFlow re-sends them.
     */
    private var statStartTime = 0L
    private var statEndTime = 0L
    /**
     * Holds the period code: 0 day, 1 week, 2 month, 3 year. Only a StatPeriodChanged event sets
     * it; the picker handlers do not.
     */
    private var statType = 0

    /**
     * These calendars span the latest record's start to the current record's end. initial()
     * updates them in place and passes the same instances inside the Show*Stat intents.
     */
    private val dayPickerStartTime = Calendar.getInstance()
    private val dayPickerEndTime = Calendar.getInstance()
    /**
     * Supplies the six header columns of the exported sheet. Each row built in export() must keep
     * this column order.
     */
    private val exportTitle = arrayOf("活动", "类别", "备注", "开始时间", "结束时间", "持续时间")

    /**
     * BuyMembershipResponseCollector writes the Alipay order string here on every response, even a
     * failed one, so the value may be null.
     */
    var exportFileName: String? = null

    override val state: StateFlow<ViewState>

    init {
        // A ViewState saved earlier in the handle is restored so that a recreated screen resumes;
        // otherwise a default ViewState is used.
        val initialVS: ViewState = savedStateHandle[KEY_VIEW_STATE] ?: ViewState()
        AppLog.logInfo("initialVS: $initialVS")
        // take(1) lets only the first Loaded through, so initial() runs from Loaded at most once;
        // every other event type passes unfiltered. The chain then maps events to intents, fires
        // side events, folds each intent into the state with reduce, and saves every new state.
        // With Eagerly, the chain runs in viewModelScope before anyone collects it. If an
        // exception reaches catch, the stream ends there and state keeps its last value.
        state = merge(
            intents.filterIsInstance<StatEvent.Loaded>().take(1),
            intents.filterNot { it is StatEvent.Loaded }
        )
            .toPartialStateChangesFlow()
            .sendSingleEvent()
            .scan(initialVS) { vs, change -> change.reduce(vs) }
            .onEach { savedStateHandle[KEY_VIEW_STATE] = it }
            .catch { it.printStackTrace() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, initialVS)

    }

    /**
     * An absent local user yields RetryAction, which sendSingleEvent maps to BackEvent. Otherwise
     * the order request runs upstream on IO. Any error there becomes ShowError carrying the
     * exception message, or an empty string if there is none.
     */
    private suspend fun buyMembership(collector: FlowCollector<StatisticsViewIntent>) {
        val user = recordRepository.getUser()
        if (user == null) {
            collector.emit(StatisticsViewIntent.RetryAction)
        } else {
            userRepository.buyMembershipWithAlipay().flowOn(Dispatchers.IO).catch {
                collector.emit(StatisticsViewIntent.ShowError(it.message.orEmpty()))
            }.collect { orderInfo ->
                BuyMembershipResponseCollector(collector, this@StatisticsViewModel).emit(orderInfo)
            }
        }
    }

    /**
     * The file name embeds the current epoch milliseconds, so each export gets a distinct file.
     */
    private suspend fun export(): StatisticsViewIntent {
        val mExportFileName = "活动统计_${System.currentTimeMillis()}.xls"
        AppLog.logInfo("export---fileName: $mExportFileName")

        val statRange = statRange
        return if (statRange == null) {
            StatisticsViewIntent.ReloadAction
        } else {

            // Whichever period statType selects decides the query window.
            val (startTime, endTime) = calcStatPeriodBounds(statRange)

            // Each record becomes one row of six strings. The category name comes from a lookup by
            // categoryId and is empty when the id or the category is missing.
            val timeRecords = recordRepository.getTimeRecordsBetween(startTime,
                endTime
            )
            // SimpleDateFormat uses the device's default time zone and locale.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            // 拉取category
            val pagination: MutableList<List<String>> = mutableListOf()
            timeRecords.forEach {timeRecord ->
                lateinit var category: String
                timeRecord.categoryId?.let {
                    recordRepository.getCategory(it)
                }.let {
                    category = it?.name.orEmpty()
                }
                val startTimeTemp = dateFormat.format(timeRecord.startTime)
                val endTimeTemp = dateFormat.format(timeRecord.endTime)
                pagination.add(listOf(
                    timeRecord.activityName.orEmpty(),
                    category,
                    timeRecord.remark.orEmpty(),
                    startTimeTemp.orEmpty(),
                    endTimeTemp.orEmpty(),
                    DurationFormatter.formatDuration((timeRecord.endTime ?: 0L) / 1000 - (timeRecord.startTime ?: 0L) / 1000, true)
                ))
            }

            // The sheet titled 活动统计 is first set up with the header under this file name. The rows
            // are then filled into the file with the same name, so the two names must match.
            exportRepository.exportToFile(mExportFileName, "活动统计", exportTitle)
            val result: ExcelExporter.ExcelResult = exportRepository.fillExistingFile(pagination, mExportFileName)
            AppLog.logInfo("result: $result")
            // Success yields a prompt with the saved path. A failure, or any other result, yields
            // DismissAction, which sendSingleEvent sends as RetryEvent.
            when(result) {
                is ExcelExporter.ExcelResult.Success -> {
                    StatisticsViewIntent.ShowExportSucceedPrompt(result.path)
                }
                is ExcelExporter.ExcelResult.Failure -> {
                    AppLog.logInfo("export failed ${result.error}")
                    StatisticsViewIntent.DismissAction
                }
                else -> StatisticsViewIntent.DismissAction
            }
        }

    }

    // statType: 0 day, 1 week, 2 month, 3 year
    private fun calcStatPeriodBounds(statRange: StatDateRange): Pair<Long, Long> = when (statType) {
        // Returns the day, week, month or year start and end stored in the range. For example,
        // statType 2 returns monthStatStart to monthStatEnd. Any code outside 0 to 3 falls back to
        // the day bounds.
        0 -> {
            statRange.dayStatStart to statRange.dayStatEnd
        }
        1 -> {
            statRange.weekStatStart to statRange.weekStatEnd
        }
        2 -> {
            statRange.monthStatStart to statRange.monthStatEnd
        }
        3 -> {
            statRange.yearStatStart to statRange.yearStatEnd
        }
        else -> {
            statRange.dayStatStart to statRange.dayStatEnd
        }
    }

    /**
     * Builds the screen's starting data from stored records and the last chosen tab. The picker
     * calendars change only when both the latest record's start and the current record's end are
     * known. The week and month ranges are null when there is no latest record. The four day,
     * week, month and year bounds come from the current record, which may be null. statStartTime
     * and statEndTime are reset to the day bounds, while statType keeps its value.
     */
    private suspend fun initial(): StatisticsViewIntent {
        val lastShowStatType = chartRepository.getLastShowStatType()
        val firstRecord = recordRepository.getLatestTimeRecord()
        AppLog.logInfo("firstRecord: $firstRecord")

        val lastRecord = recordRepository.getCurrentTimeRecord()

        val firstRecordStartTime = firstRecord?.startTime
        val lastRecordEndTime = lastRecord?.endTime
        AppLog.logInfo("initial---firstRecordStartTime: $firstRecordStartTime")
        AppLog.logInfo("initial---lastRecordEndTime: $lastRecordEndTime")
        if (firstRecordStartTime != null && lastRecordEndTime != null) {
            dayPickerStartTime.time = Date(firstRecordStartTime)
            dayPickerEndTime.time = Date(lastRecordEndTime)
        }

        AppLog.logInfo("StatisticsViewModel initial lastShowStatType: $lastShowStatType")
        val dayCategoryStatDataFactoryA = firstRecord?.let {
            dateRepository.buildWeekStatRange(it, lastRecordEndTime)
        }
        val monthCategoryStatDataFactoryA = firstRecord?.let {
            statDataProvider.getMonthStatRange(it, lastRecordEndTime)
        }
        val (dayStatStart, dayStatEnd) = settingsRepository.getDayStatStartAndEnd(lastRecord)
        val (weekStatStart, weekStatEnd) = settingsRepository.getWeekStatStartAndEnd(lastRecord)
        val (monthStatStart, monthStatEnd) = settingsRepository.getMonthStatStartAndEnd(lastRecord)
        val (yearStatStart, yearStatEnd) = settingsRepository.getYearStatStartAndEnd(lastRecord)
        val statPeriodStartAndEnd = StatDateRange(
            dayStatStart, dayStatEnd,
            weekStatStart, weekStatEnd,
            monthStatStart, monthStatEnd,
            yearStatStart, yearStatEnd,
        )

        statStartTime = statPeriodStartAndEnd.dayStatStart
        statEndTime = statPeriodStartAndEnd.dayStatEnd
        this@StatisticsViewModel.statRange = statPeriodStartAndEnd
        AppLog.logInfo("StatisticsViewModel initial statPeriodStartAndEnd: $statPeriodStartAndEnd")

        // Only a stored value equal to Activity's shows the activity stats. Any other value,
        // including one never saved, shows the category stats.
        return if (lastShowStatType == StatShowType.Activity.value) {
            ShowActivityStat(
                dayCategoryStatDataFactoryA,
                monthCategoryStatDataFactoryA,
                statPeriodStartAndEnd,
                dayPickerStartTime,
                dayPickerEndTime,
            )
        } else {
            ShowCategoryStat(
                dayCategoryStatDataFactoryA,
                monthCategoryStatDataFactoryA,
                statPeriodStartAndEnd,
                dayPickerStartTime,
                dayPickerEndTime,
            )
        }

    }

    /**
     * Only Loaded events lead to initial(). The init chain already lets just the first Loaded
     * through.
     */
    private fun Flow<StatEvent>.initialFlow(): Flow<StatisticsViewIntent> {
        return filterIsInstance<StatEvent.Loaded>().log("Intent").toStateFlow().map {
            initial()
        }
    }

    private fun isMember(user: User?): Boolean {
        // Only userType 1 counts as a member; a null user never does.
        return user != null && user.userType == 1
    }

    /**
     * The member check uses fresh remote user info, not the locally stored user. flowOn moves only
     * the request to IO; the collect block, and so export(), runs in the collecting coroutine. A
     * non-member gets ResetAction, which is sent as RefreshEvent.
     */
    private suspend fun onExport(collector: FlowCollector<StatisticsViewIntent>) {
        val user = recordRepository.getUser()
        AppLog.logInfo("onExport---user: $user")
        if (user == null) {
            collector.emit(StatisticsViewIntent.RetryAction)
        } else {

            statRepository.getUserInfo().flowOn(Dispatchers.IO).catch {
                collector.handleExportError(it)
            }.collect { userInfo ->
                collector.emit(if (isMember(userInfo.data)) export() else StatisticsViewIntent.ResetAction)
            }
        }
    }

    /**
     * Picks a single day. The start is that date at the configured default start hour and minute
     * with zero seconds; for a 06:30 setting it is 06:30:00.000. The end is the same date at
     * 23:59:59 and keeps the date's milliseconds. The new bounds replace only the day slot of
     * statRange.
     */
    private suspend fun onSelectedDayChanged(date: Date): StatisticsViewIntent.UpdateSelectedStatRange {
        val defaultStatStartTime = recordRepository.getDefaultStatStartTime()

        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.HOUR_OF_DAY, defaultStatStartTime[Calendar.HOUR_OF_DAY])
        calendar.set(Calendar.MINUTE, defaultStatStartTime[Calendar.MINUTE])
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        statStartTime = calendar.time.time

        val endCalendar = Calendar.getInstance().also {
            it.time = date
            it.set(Calendar.HOUR_OF_DAY, 23)
            it.set(Calendar.MINUTE, 59)
            it.set(Calendar.SECOND, 59)
        }
        statEndTime = endCalendar.time.time
        statRange = statRange?.run { copy(statStartTime, statEndTime, weekStatStart, weekStatEnd, monthStatStart, monthStatEnd, yearStatStart, yearStatEnd) }

        return StatisticsViewIntent.UpdateSelectedStatRange(0, statStartTime, statEndTime)
    }

    /**
     * The picker month is 1-based and Calendar.MONTH is 0-based, so month 2 becomes index 1,
     * February. The start is the 1st at the day-start time given by getDayStatStartTime. The end
     * is the last day of the month at 23:59:59; for February that is the 28th, or the 29th in a
     * leap year. Only the month slot is replaced.
     */
    private suspend fun onSelectedMonthChanged(value: StatPickResult): StatisticsViewIntent.UpdateSelectedStatRange {
        val year = value.firstOption
        val month = value.secondOption
        AppLog.logInfo("onSelectedMonthChanged---year: $year---month: $month")

        val date = settingsRepository.getDayStatStartTime(null)
        date.set(Calendar.YEAR, year)
        date.set(Calendar.MONTH, month - 1)
        date.set(Calendar.DAY_OF_MONTH, 1)
        statStartTime = date.time.time
        date.set(Calendar.DAY_OF_MONTH, date.getActualMaximum(Calendar.DAY_OF_MONTH))
        date.set(Calendar.HOUR_OF_DAY, 23)
        date.set(Calendar.MINUTE, 59)
        date.set(Calendar.SECOND, 59)
        statEndTime = date.time.time
        statRange = statRange?.run { copy(dayStatStart, dayStatEnd, weekStatStart, weekStatEnd, statStartTime, statEndTime, yearStatStart, yearStatEnd) }

        return StatisticsViewIntent.UpdateSelectedStatRange(2, statStartTime, statEndTime)
    }

    /**
     * Weeks start on Monday. The start is that week's Monday at the default start hour and minute.
     * Because Sunday is the last day of a Monday-first week, setting DAY_OF_WEEK to Sunday moves
     * forward six days for the end at 23:59:59. Week numbering still follows the default locale's
     * minimal days in the first week. Only the week slot is replaced.
     */
    private suspend fun onSelectedWeekChanged(value: StatPickResult): StatisticsViewIntent.UpdateSelectedStatRange {
        val year = value.firstOption
        val week = value.secondOption
        AppLog.logInfo("onSelectedWeekChanged---year: $year---week: $week")

        val date = settingsRepository.getDayStatStartTime(null)
        val calendar = Calendar.getInstance().also {
            it.firstDayOfWeek = Calendar.MONDAY
            it.set(Calendar.HOUR_OF_DAY, date[Calendar.HOUR_OF_DAY])
            it.set(Calendar.MINUTE, date[Calendar.MINUTE])
            it.set(Calendar.SECOND, 0)
            it.set(Calendar.MILLISECOND, 0)
            it.set(Calendar.YEAR, year)
            it.set(Calendar.WEEK_OF_YEAR, week)
            it.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        }
        statStartTime = calendar.time.time
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)

        statEndTime = calendar.time.time

        statRange = statRange?.run { copy(dayStatStart, dayStatEnd, statStartTime, statEndTime, monthStatStart, monthStatEnd, yearStatStart, yearStatEnd) }

        return StatisticsViewIntent.UpdateSelectedStatRange(1, statStartTime, statEndTime)
    }

    /**
     * The range runs from day 1 at the day-start time to the last day, 365 or 366, at 23:59:59.
     * Only the year slot is replaced.
     */
    private suspend fun onSelectedYearChanged(value: StatPickResult): StatisticsViewIntent.UpdateSelectedStatRange {
        val year = value.firstOption

        val date = settingsRepository.getDayStatStartTime(null)
        date.set(Calendar.YEAR, year)
        date.set(Calendar.DAY_OF_YEAR, 1)
        statStartTime = date.time.time
        date.set(Calendar.DAY_OF_YEAR, date.getActualMaximum(Calendar.DAY_OF_YEAR))
        date.set(Calendar.HOUR_OF_DAY, 23)
        date.set(Calendar.MINUTE, 59)
        date.set(Calendar.SECOND, 59)
        statEndTime = date.time.time

        statRange = statRange?.run { copy(dayStatStart, dayStatEnd, weekStatStart, weekStatEnd, monthStatStart, monthStatEnd, statStartTime, statEndTime) }

        // The codes 0 to 3 in these UpdateSelectedStatRange results match those of
        // calcStatPeriodBounds.
        return StatisticsViewIntent.UpdateSelectedStatRange(3, statStartTime, statEndTime)
    }

    /**
     * Fires a one-shot event for selected intents and passes every intent on unchanged to the
     * reducer. The title intents send the current statRange, which may be null, while the
     * Show*Stat intents send the range they carry.
     */
    private fun Flow<StatisticsViewIntent>.sendSingleEvent(): Flow<StatisticsViewIntent> {
        return onEach {
            AppLog.logInfo("StatisticsViewModel sendSingleEvent onEach: $it")
            when (it) {
                is StatisticsViewIntent.ShowActivityTitle -> sendEvent(StatisticsEvent.SwitchToActivityStat(statRange))
                is ShowActivityStat -> sendEvent(StatisticsEvent.SwitchToActivityStat(it.statPeriodStartAndEnd))
                is StatisticsViewIntent.ShowCategoryTitle -> sendEvent(StatisticsEvent.SwitchToCategoryStat(statRange))
                is ShowCategoryStat -> sendEvent(StatisticsEvent.SwitchToCategoryStat(it.statPeriodStartAndEnd))
                is StatisticsViewIntent.UpdateSelectedStatRange -> sendEvent(StatisticsEvent.UpdateSelectedStatRange(it.statPeriod, it.statStartTime, it.statEndTime))
                is StatisticsViewIntent.ShowExportSucceedPrompt -> sendEvent(StatisticsEvent.ShowExportSucceedPrompt(it.path))
                is StatisticsViewIntent.DismissAction -> sendEvent(StatisticsEvent.RetryEvent)
                is StatisticsViewIntent.RetryAction -> sendEvent(StatisticsEvent.BackEvent)
                is StatisticsViewIntent.CloseAction -> sendEvent(StatisticsEvent.ExitEvent)
                is StatisticsViewIntent.StartAlipay -> sendEvent(StatisticsEvent.StartAlipay(it.alipayOrderInfo))
                is StatisticsViewIntent.ShowError -> sendEvent(StatisticsEvent.ShowError(it.message))
                is StatisticsViewIntent.ResetAction -> sendEvent(StatisticsEvent.RefreshEvent)
                else -> {}
            }
        }
    }

    /**
     * Maps each event type to its own intent stream, and merge interleaves them. Refreshed
     * switches to activity stats and Reset to category stats, each saving the choice first.
     * Cancelled and Started both run the export path, and Opened starts the purchase. These three
     * use flatMapMerge, so overlapping runs can proceed concurrently.
     */
    private fun Flow<StatEvent>.toPartialStateChangesFlow(): Flow<StatisticsViewIntent> {
        val initialFlow = initialFlow()
        val activityStatSelectedFlow = filterIsInstance<StatEvent.Refreshed>().log("Intent").toStateFlow().flatMapFirst {
            flow {
                chartRepository.saveLastShowStatType(StatShowType.Activity.value)
                emit(StatisticsViewIntent.ShowActivityTitle)
            }
        }
        val categoryStatSelectedFlow = filterIsInstance<StatEvent.Reset>().log("Intent").toStateFlow().flatMapFirst {
            flow {
                chartRepository.saveLastShowStatType(StatShowType.Category.value)
                emit(StatisticsViewIntent.ShowCategoryTitle)
            }
        }
        val exportBtnClickedFlow = filterIsInstance<StatEvent.Cancelled>().log("Intent").toStateFlow().flatMapMerge {
            flow<StatisticsViewIntent> {
                onExport(this)
            }
        }
        val daySelectedFlow = filterIsInstance<StatEvent.SelectedDayChanged>().log("Intent").toStateFlow().flatMapFirst { intent ->
            flow {
                emit(onSelectedDayChanged(intent.date))
            }
        }
        val weekSelectedFlow = filterIsInstance<StatEvent.SelectedWeekChanged>().log("Intent").toStateFlow().flatMapFirst { intent ->
            flow {
                emit(onSelectedWeekChanged(intent.statPeriodData))
            }
        }
        val monthSelectedFlow = filterIsInstance<StatEvent.SelectedMonthChanged>().log("Intent").toStateFlow().flatMapFirst { intent ->
            flow {
                emit(onSelectedMonthChanged(intent.statPeriodData))
            }
        }
        val yearSelectedFlow = filterIsInstance<StatEvent.SelectedYearChanged>().log("Intent").toStateFlow().flatMapFirst { intent ->
            flow {
                emit(onSelectedYearChanged(intent.statPeriodData))
            }
        }
        // statType is set before ReloadAction goes on, so a later export uses the new period.
        val statPeriodChangedFlow = filterIsInstance<StatEvent.StatPeriodChanged>().log("Intent").toStateFlow().map {
            statType = it.statPeriod
            StatisticsViewIntent.ReloadAction
        }
        val closeFlow = filterIsInstance<StatEvent.Dismissed>().log("Intent").toStateFlow().map {
            StatisticsViewIntent.ReloadAction
        }
        val confirmAlipayFlow = filterIsInstance<StatEvent.Opened>().log("Intent").toStateFlow().flatMapMerge {
            flow<StatisticsViewIntent> {
                buyMembership(this)
            }
        }
        val paySucceedFlow = filterIsInstance<StatEvent.Started>().log("Intent").toStateFlow().flatMapMerge {
            flow<StatisticsViewIntent> {
                onExport(this)
            }
        }
        // If initial() has never set a range, it runs now. Otherwise the last picked bounds are
        // re-sent under the current statType.
        val refreshFlow = filterIsInstance<StatEvent.Closed>().log("Intent").toStateFlow().map {
            if (statRange == null) {
                initial()
            } else {
                StatisticsViewIntent.UpdateSelectedStatRange(statType, statStartTime, statEndTime)
            }
        }
        return merge(
            initialFlow,
            activityStatSelectedFlow,
            categoryStatSelectedFlow,
            daySelectedFlow,
            weekSelectedFlow,
            monthSelectedFlow,
            yearSelectedFlow,
            statPeriodChangedFlow,
            exportBtnClickedFlow,
            closeFlow,
            confirmAlipayFlow,
            paySucceedFlow,
            refreshFlow,
        )
    }

    /** 导出时获取用户信息失败：无网络时显示异常信息，否则显示通用提示 */
    private suspend inline fun FlowCollector<StatisticsViewIntent>.handleExportError(error: Throwable) {
        AppLog.logInfo("onExport---getUserInfoFailed: $error")
        // A missing-network error shows its own message, or an empty string if it has none. Every
        // other error shows the localized generic text.
        if (error is NetworkClient.NoNetworkException) {
            emit(StatisticsViewIntent.ShowError(message = error.message ?: ""))
        } else {
            emit(StatisticsViewIntent.ShowError(message = getFormattedString(R.string.get_user_info_failed)))
        }
    }

    // The names the flow helpers of this package (Activity/Category/Date/LocalDateFlatMapper,
    // UserInfoCollector) call.
    internal fun getStatTypeStore(): StatTypeStore = chartRepository
    internal fun getStatRepository2(): UserApi = statRepository
    internal fun isVipUser(user: User?): Boolean = isMember(user)
    /**
     * This calls export() directly, without the user and membership checks done in onExport.
     */
    internal suspend fun fetchStatistics(): StatisticsViewIntent = export()
    internal suspend fun handleSelectedDayIntent(date: Date) = onSelectedDayChanged(date)
    internal suspend fun handleSelectedWeekIntent(value: StatPickResult) = onSelectedWeekChanged(value)

    companion object {
        // This is the SavedStateHandle key under which each reduced ViewState is stored and from
        // which init restores it.
        private const val KEY_VIEW_STATE = "com.norroren.timeRecorder.statistics.main.view_state"
    }
}

/**
 * Adapts the Alipay order request to the view model. Each BaseResponse is mapped to StartAlipay,
 * CloseAction or ShowError and emitted into the wrapped collector.
 */
class BuyMembershipResponseCollector(
    private val collector: FlowCollector<StatisticsViewIntent>,
    private val viewModel: StatisticsViewModel
) : FlowCollector<BaseResponse<AlipayOrderResult>> {

    override suspend fun emit(value: BaseResponse<AlipayOrderResult>) {

        handleResponse(value)
    }

    private suspend fun handleResponse(response: BaseResponse<AlipayOrderResult>) {
        AppLog.logDebugObject(response)
        viewModel.exportFileName = response.data?.orderStr
        when {
            // Code 200 starts Alipay only when an order string came back. A 200 without one falls
            // through to the error branch.
            response.code == 200 && viewModel.exportFileName != null -> {
                collector.emit(StartAlipay(viewModel.exportFileName!!))
            }

            // 1003：清除用户并关闭
            response.code == 1003 -> {
                // The stored user is cleared before CloseAction is emitted, which sendSingleEvent
                // sends as ExitEvent.
                viewModel.recordRepository.clearUser()
                collector.emit(CloseAction)
            }

            else -> {
                collector.emit(
                    ShowError(
                        getFormattedString(
                            R.string.buy_membership_failed_please_contact_customer_service
                        )
                    )
                )
            }
        }
    }
}
