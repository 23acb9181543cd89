/*
 * Turns the activity-picker screen's UI intents into actions, reduces them into a ViewState that
 * is written back to the SavedStateHandle, and sends one-off events to the UI. Intents are split
 * by type in toAction, merged with the start-time, end-time and prompt channels of timerState, and
 * passed through sendSingleEvent before scan reduces them. A selection either saves a time record
 * over timerState's start and end times, hands the activity back to the caller, or adds it to a
 * multi-selection list. The fields timeRecord, category, isMultiSelect and selectedActivities are
 * set by earlier intents and read by later ones. Until an Initial intent has been handled,
 * category and timeRecord are null, so a selection is treated as a new record.
 */
package app.selectactivity

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.common.AppRepository
import app.mvi.BaseMVIViewModel
import app.AppLog
import app.ExtrasReader
import app.flowFromSuspend
import app.launchOnIo
import app.util.getFormattedString
import app.withIo
import com.norroren.timeRecorder.activity.ActivityBean
import com.norroren.timeRecorder.activity.selectActivity.ViewState
import com.norroren.timeRecorder.activity.selectMultiActivity.MultiActivityBean
import com.norroren.timeRecorder.category.CategoryBean
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean
import com.norroren.timerecorder.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The repository and the prompt view model come from Koin, and mainDispatcher is passed on to
 * BaseMVIViewModel.
 */
class SelectActivityViewModel(
    private val savedStateHandle: SavedStateHandle,
    mainDispatcher: CoroutineDispatcher
) : BaseMVIViewModel<ViewIntent, ViewState, SelectActivityEvent>(mainDispatcher),
    KoinComponent {
    /**
     * Koin's inject() is lazy, so the repository is resolved on first use and not when the view
     * model is built.
     */
    private val activityRepository: AppRepository by inject()
    /**
     * Holds the selected start and end times in epoch milliseconds, which every save and the
     * multi-select page read, along with the channels that feed timer and prompt actions.
     */
    internal val timerState: TimeRecordPromptViewModel by inject()
    /**
     * Set from the "timeRecord" extra in initial; non-null means an existing record is being
     * edited, so a single pick is handed back instead of saved.
     */
    var timeRecord: TimeRecordBean? = null
    /**
     * Set from the "category" extra in initial; non-null makes every pick return the activity to
     * the caller, ahead of multi-select and record editing.
     */
    private var category: CategoryBean? = null

    private val isTimeRecordSet: Boolean
        get() {
            return timeRecord != null
        }

    /**
     * True only when neither extra was given; toggleActivityResultOf allows multi-select in this
     * case or when a record is being edited.
     */
    private val isNewActivity: Boolean
        get() {
            return timeRecord == null && category == null
        }

    private var selectedActivity: ActivityBean? = null
    private var isMultiSelect: Boolean = false
    private var isMerge: Boolean = false
    /**
     * Ordered multi-select picks. The same activity can appear twice, with sequence1 and sequence2
     * holding its 1-based pick positions; the list is cleared when multi-select is switched off.
     */
    private val selectedActivities: MutableList<ActivityBean> = mutableListOf<ActivityBean>()
    /**
     * The repeating prompt refresh; startUpdatePromptTask replaces it and StopUpdatePrompt cancels
     * it.
     */
    internal var promptJob: Job? = null

    override val state: StateFlow<ViewState>

    init {
        // The last saved state, if any, is restored, and the default is used only when nothing is
        // stored under this key.
        val initialVS = savedStateHandle.get<ViewState>("com.norroren.timeRecorder.activity.selectActivity.view_state")
            ?: ViewState.Companion.createDefault()
        AppLog.logInfo("initialVS: $initialVS")
        // Only the first Initial intent is kept, so a repeated Initial does not reload the extras
        // or reset the times. Each reduced state is stored under the same key it is read from, so
        // a recreated view model starts from it. Eagerly starts collection in viewModelScope at
        // once, so intents are handled even before the UI collects state. An error is logged by
        // catch, and the flow then completes, so state keeps its last value.
        state = merge(
            intents.filterIsInstance<ViewIntent.Initial>().take(1),
            intents.filterNot { it is ViewIntent.Initial },
        ).toAction()
            .sendSingleEvent()
            .scan(initialVS) { viewState, action -> action.reduce(viewState) }
            .onEach { savedStateHandle["com.norroren.timeRecorder.activity.selectActivity.view_state"] = it }
            .catch { AppLog.logError(it, "SelectActivityViewModel Throwable: $it") }
            .stateIn(viewModelScope, SharingStarted.Eagerly, initialVS)
    }

    private fun <T> Flow<T>.share(): Flow<T> = toStateFlow()

    /**
     * Builds one action flow per intent type and merges them. Intents that only cause side effects
     * (prompt start and stop, time picks, guide dismissal, refresh) return Ignore, which
     * sendSingleEvent has no event for. Three more sources come from timerState's channels, and
     * receiveAsFlow hands each value to a single collector.
     */
    private fun Flow<ViewIntent>.toAction(): Flow<SelectActivityAction> {
        val sharedIntents = share()
        val initialActions = sharedIntents.initialFlow()
        val selectActions = sharedIntents.filterIsInstance<ViewIntent.Remark>().log("Intent").share()
            .map { selectActivityEvent(it.data) }
        val startPromptActions = sharedIntents.filterIsInstance<ViewIntent.StartUpdatePrompt>().log("Intent").share()
            .map {
                // This launches the repeating refresh and returns at once; the prompt text itself
                // arrives later through promptFlow.
                startUpdatePromptTask()
                SelectActivityAction.Ignore.instance
            }
        val addActions = sharedIntents.filterIsInstance<ViewIntent.AddActivity>().log("Intent").share()
            .map { addActivityResultOf() }
        val editActions = sharedIntents.toEditActivityAction()
        val dismissActions = sharedIntents.filterIsInstance<ViewIntent.Dismiss>().log("Intent").share()
            .map { SelectActivityAction.Dismiss.instance }
        val multiSelectActions = sharedIntents.filterIsInstance<ViewIntent.SelectMultiActivity>().log("Intent").share()
            .map { selectMultiResultOf() }
        val toggleActions = sharedIntents.filterIsInstance<ViewIntent.ToggleMultiSelect>().log("Intent").share()
            .map { toggleActivityResultOf(it.activity) }
        // distinctUntilChanged drops a prompt equal to the previous one, so the 10-second refresh
        // loop does not re-emit an unchanged prompt.
        val promptActions = timerState.promptFlow.receiveAsFlow().distinctUntilChanged()
        val confirmActions = sharedIntents.filterIsInstance<ViewIntent.ConfirmSelection>().log("Intent").share()
            .map { SelectActivityAction.UpdateActivityList(selectedActivities) }
        val returnActions = sharedIntents.filterIsInstance<ViewIntent.ReturnSelection>().log("Intent").share()
            .map { SelectActivityAction.UpdateActivityList(selectedActivities) }
        val startTimeActions = timerState.startTimeFlow.receiveAsFlow().map { DateToStartTimeMapper(it) }
        val endTimeActions = timerState.endTimeFlow.receiveAsFlow().map { DateToEndTimeMapper(it) }
        val startTimeSelectedActions = sharedIntents.filterIsInstance<ViewIntent.StartTime>().log("Intent").share()
            .map { event ->
                AppLog.logInfo("startTimeSelected: ${event.date.time}")
                // The picked time is stored before the refresh so that the invested-time prompt
                // reflects the new range at once instead of at the next 10-second tick.
                timerState.startTime = event.date.time
                refreshPrompt()
                SelectActivityAction.Ignore.instance
            }
        val endTimeSelectedActions = sharedIntents.filterIsInstance<ViewIntent.EndTime>().log("Intent").share()
            .map { event ->
                AppLog.logInfo("endTimeSelected: ${event.date.time}")
                timerState.endTime = event.date.time
                refreshPrompt()
                SelectActivityAction.Ignore.instance
            }
        val guideActions = sharedIntents.filterIsInstance<ViewIntent.GuideRemoved>().log("Intent").share()
            .map {
                // The prompt is recorded as shown once the add-activity guide is dismissed.
                withIo { activityRepository.setAddPromptShown(true) }
                SelectActivityAction.Ignore.instance
            }
        val stopPromptActions = sharedIntents.filterIsInstance<ViewIntent.StopUpdatePrompt>().log("Intent").share()
            .map {
                // The job is cleared as well as cancelled, so a later StartUpdatePrompt starts a
                // fresh loop.
                promptJob?.cancel()
                promptJob = null
                SelectActivityAction.Ignore.instance
            }
        val refreshActions = sharedIntents.filterIsInstance<ViewIntent.RefreshPrompt>().log("Intent").share()
            .map {
                refreshPrompt()
                SelectActivityAction.Ignore.instance
            }
        return merge(
            initialActions,
            startPromptActions,
            addActions,
            selectActions,
            editActions,
            dismissActions,
            multiSelectActions,
            toggleActions,
            promptActions,
            confirmActions,
            returnActions,
            startTimeActions,
            endTimeActions,
            startTimeSelectedActions,
            endTimeSelectedActions,
            guideActions,
            stopPromptActions,
            refreshActions
        )
    }

    /**
     * Maps each EditActivity intent to a ShowActivityDetails action for the tapped item.
     */
    private fun Flow<ViewIntent>.toEditActivityAction(): Flow<SelectActivityAction.ShowActivityDetails> =
        filterIsInstance<ViewIntent.EditActivity>().log("Intent").share()
            .map { SelectActivityAction.ShowActivityDetails(it.item) }

    /**
     * The suspend initial load runs as a one-value flow; because of take(1) upstream, at most one
     * load runs.
     */
    private fun Flow<ViewIntent>.initialFlow(): Flow<SelectActivityAction.InitialState> =
        filterIsInstance<ViewIntent.Initial>()
            .log("Intent")
            .flatMapMerge { intent ->
                flowFromSuspend { initial(intent.extras) }
            }

    /**
     * Runs on the IO pool. It resets the time range to last record time through now, reads the
     * extras into the fields, and builds the first ViewState from them.
     */
    private suspend fun initial(extras: ExtrasReader?): SelectActivityAction.InitialState = withIo {
        val lastRecordTime = activityRepository.getLastRecordTime()
        AppLog.logInfo("initial---lastRecordTime: $lastRecordTime")
        // If nothing has been recorded yet and getLastRecordTime returns -1, the start time is -1
        // here.
        timerState.startTime = lastRecordTime
        timerState.endTime = System.currentTimeMillis()
        category = extras?.getParcelableExtra<CategoryBean>("category")
        timeRecord = extras?.getParcelableExtra<TimeRecordBean>("timeRecord")
        isMerge = extras?.getBooleanExtra("isMerge", false) ?: false
        val activityCount = activityRepository.getActivityCount()
        // This is launched and not awaited; getLastRecordTime was already read above, so it does
        // not affect this load's start time.
        saveFirstRecordTime()
        var titleRes: Int? = null
        var isTimeRecordEdit = false
        var showNext = false
        if (timeRecord != null) {
            titleRes = R.string.modify_activity
            isTimeRecordEdit = true
            showNext = true
        } else if (isMultiSelect) {
            showNext = true
        }
        val recordSet = isTimeRecordSet
        val currentCategory = category
        AppLog.logInfo("category: $currentCategory")
        val categoryId: Long?
        val isGuideShown: Boolean
        // Worked case: with a category extra and no record, titleRes is modify_activity, so the
        // title flag and the fifth argument are true, isTimeRecordEdit is false, and the guide is
        // hidden without asking the repository. With no extras, titleRes stays null and the guide
        // flag comes from the repository.
        if (currentCategory != null) {
            titleRes = R.string.modify_activity
            categoryId = currentCategory.id
            showNext = true
            isGuideShown = false
        } else {
            isGuideShown = activityRepository.getIsAddActivityGuideShown()
            AppLog.logInfo("getIsAddActivityGuideShown: $isGuideShown")
            categoryId = null
        }
        AppLog.logInfo("showNext: $showNext---isTimeRecordSet: $recordSet---activityCount: $activityCount")
        // The prompt (time since the last record) only applies to a new record.
        SelectActivityAction.InitialState(
            ViewState(
                categoryId, currentCategory, titleRes, titleRes != null,
                isTimeRecordEdit || currentCategory != null, isTimeRecordEdit,
                activityRepository.getSelectActivityMode(), isGuideShown
            )
        )
    }

    /**
     * Uses onEach so every action still reaches the reducer. Actions with a matching case also
     * produce a one-off event through sendEvent, while any other action, such as Ignore, returns
     * early and sends nothing.
     */
    fun Flow<SelectActivityAction>.sendSingleEvent(): Flow<SelectActivityAction> =
        onEach { action ->
            AppLog.logInfo("[SelectActivityViewModel] sendSingleEvent $action")
            val event = when (action) {
                is SelectActivityAction.InitialState -> {
                    // The fragment receives the category id and selection mode from the freshly
                    // built state.
                    SelectActivityEvent.InitFragment(action.state.categoryId, action.state.selectActivityMode)
                }

                is SelectActivityAction.UpdateActivityList -> {
                    SelectActivityEvent.UpdateActivityList(action.selectedActivityList)
                }

                is SelectActivityAction.AddActivity -> {
                    SelectActivityEvent.AddActivity(action.category)
                }

                is SelectActivityAction.ShowActivityDetails -> {
                    SelectActivityEvent.ShowActivityDetails(action.activity)
                }

                is SelectActivityAction.HideNextOnMultiSelect -> {
                    SelectActivityEvent.PostSelectMultipleEventAndHideNext(action.isSelectMultipleActivity)
                }

                is SelectActivityAction.ShowNextOnMultiSelect -> {
                    SelectActivityEvent.PostSelectMultipleEventAndShowNext(action.isSelectMultipleActivity)
                }

                is SelectActivityAction.ShowSelectMultipleActivityPage -> {
                    SelectActivityEvent.ShowSelectMultipleActivityPage(
                        action.multiItemList,
                        action.investedTime,
                        action.endTime, action.isModifyActivity, action.record
                    )
                }

                is SelectActivityAction.UpdatePrompt -> {
                    SelectActivityEvent.UpdateInvestedTimePrompt(action.prompt)
                }

                is SelectActivityAction.ShowNextAndUpdateItem -> {
                    SelectActivityEvent.ShowNextAndUpdateItem(action.activity, action.position)
                }

                is SelectActivityAction.ShowNextAndUpdateActivityList -> {
                    SelectActivityEvent.ShowNextAndUpdateActivityList(action.selectedActivityList)
                }

                is SelectActivityAction.HideNextAndReturnWithData -> {
                    SelectActivityEvent.HideNextAndReturnWithData(action.activity)
                }

                is SelectActivityAction.Dismiss -> {
                    SelectActivityEvent.DismissPage.INSTANCE
                }

                is SelectActivityAction.ShowSelectStartTimePicker -> {
                    SelectActivityEvent.ShowSelectStartTimePicker(action.startTime)
                }

                is SelectActivityAction.ShowSelectEndTimePicker -> {
                    SelectActivityEvent.ShowSelectEndTimePicker(action.endTime)
                }

                is SelectActivityAction.ShowError -> {
                    SelectActivityEvent.ShowError(action.msg)
                }

                else -> return@onEach
            }
            sendEvent(event)
        }

    /**
     * The range is checked first. If start is 10:00 and end is also 10:00, the error is returned
     * and nothing is selected. After that, the branches are tried in order: category mode,
     * multi-select, record editing, and then a new record.
     */
    private suspend fun selectActivityEvent(intent: ActivitySelectedData): SelectActivityAction {
        AppLog.logDebug("isSelectMultipleActivity: $isMultiSelect")
        if (timerState.startTime >= timerState.endTime) {
            return SelectActivityAction.ShowError(getFormattedString(R.string.start_time_cannot_later_or_equal_to_end_time))
        }
        val activity = intent.item
        val position = intent.position
        val remark = intent.remark
        return when {
            category != null -> {
                SelectActivityAction.HideNextAndReturnWithData(activity)
            }

            isMultiSelect -> {
                when {
                    // The non-empty check must come first, because removeLastIfSame calls
                    // get(lastIndex), and on an empty list lastIndex is -1, which throws. A tap
                    // that removes an entry only refreshes the list; any other tap adds the
                    // activity and updates its row.
                    selectedActivities.isNotEmpty() && activity.removeLastIfSame() -> {
                        SelectActivityAction.ShowNextAndUpdateActivityList(
                            selectedActivities
                        )
                    }

                    else -> {

                        activity.addSelectedActivity()
                        SelectActivityAction.ShowNextAndUpdateItem(
                            activity,
                            position
                        )
                    }
                }
            }

            isTimeRecordSet -> {
                // When editing an existing record, the chosen activity goes back to the caller
                // instead of being saved here.
                SelectActivityAction.HideNextAndReturnWithData(activity)
            }

            else -> {
                // The save runs on the IO pool and Dismiss is returned once it is stored, so the
                // screens refreshed on dismiss see the new record.
                activity.selectActivity(remark)
                SelectActivityAction.Dismiss.instance
            }
        }
    }

    /**
     * Runs addTimeRecord on the IO pool and suspends until it finishes, so Dismiss is returned
     * only after the save.
     */
    private suspend fun ActivityBean.selectActivity(remark: String) {
        withIo {
            addTimeRecord(this@selectActivity, remark)
        }
    }

    /**
     * Saves a time record for the given activity over the currently selected time range,
     * then stamps the activity and its category with the time the record was added.
     */
    suspend fun addTimeRecord(activity: ActivityBean, remark: String) {
        val timeRecord = TimeRecordBean()
        timeRecord.activityId = activity.id
        timeRecord.activityName = activity.name
        timeRecord.startTime = timerState.startTime
        timeRecord.endTime = timerState.endTime
        timeRecord.categoryId = activity.categoryId
        timeRecord.categoryColor = activity.categoryColor
        timeRecord.remark = remark
        // Activities with no icon are saved with the "hourglass" icon name.
        timeRecord.icon = activity.icon ?: "hourglass"
        activityRepository.insertTimeRecord(timeRecord)

        val now = System.currentTimeMillis()
        // Storing now as the last record time makes the next initial load start its range at this
        // save.
        activityRepository.setLastRecordTime(now)

        activity.addRecordTime = now
        activityRepository.updateActivity(activity)

        // The category is looked up only when the activity has a category id; if none is found, no
        // category update is made.
        val category = activity.categoryId?.let { activityRepository.getCategory(it) }
        category?.addRecordTime = now
        if (category != null) {
            activityRepository.updateCategory(category)
        }
    }

    /**
     * The category may be null, in which case the add screen is opened with no preset category.
     */
    internal fun addActivityResultOf(): SelectActivityAction.AddActivity {
        AppLog.logInfo("onAddActivity---category: ${category}")
        return SelectActivityAction.AddActivity(category)
    }

    /**
     * Builds one MultiActivityBean per pick, in pick order. An id that is already in the list
     * being built takes sequence2, and otherwise sequence1. For picks A, B, A of the same beans,
     * the entries get positions 1, 2 and 3.
     */
    private fun selectMultiResultOf(): SelectActivityAction {
        val activities = mutableListOf<MultiActivityBean>().apply {
            selectedActivities.forEach { activity ->
                var sequence = if (map { it.id }.contains(activity.id)) {
                    activity.sequence2
                } else {
                    activity.sequence1
                }
                add(
                    MultiActivityBean(
                        activity.id,
                        activity.name,
                        activity.categoryId,
                        activity.categoryColor,
                        timerState.startTime,
                        timerState.endTime,
                        0f,
                        sequence
                    )
                )
            }
        }
        // When editing, the invested time comes from the record itself; for example, a 9:00 to
        // 10:30 record gives 5,400,000 ms. If the record or either of its times is null, the
        // result is Ignore and no page opens.
        return if (isTimeRecordSet) {
            val record = timeRecord ?: return SelectActivityAction.Ignore.instance
            val endTime = record.endTime ?: return SelectActivityAction.Ignore.instance
            val startTime = record.startTime ?: return SelectActivityAction.Ignore.instance
            SelectActivityAction.ShowSelectMultipleActivityPage(
                activities,
                endTime - startTime,
                endTime,
                isTimeRecordSet,
                record
            )
        } else {
            // For a new record, the page gets timerState's duration and end time, and timeRecord
            // is null here.
            SelectActivityAction.ShowSelectMultipleActivityPage(
                activities,
                timerState.duration,
                timerState.endTime,
                isTimeRecordSet,
                timeRecord
            )
        }
    }

    /**
     * In category mode, a toggle is ignored. Otherwise it flips multi-select, and switching it off
     * clears every pick, so a later switch-on starts from an empty list.
     */
    private fun toggleActivityResultOf(activity: ActivityBean): SelectActivityAction {
        selectedActivity = activity
        if (isNewActivity || timeRecord != null) {
            isMultiSelect = !isMultiSelect
            return if (!isMultiSelect) {
                selectedActivities.clear()
                SelectActivityAction.HideNextOnMultiSelect(isMultiSelect)
            } else {
                SelectActivityAction.ShowNextOnMultiSelect(isMultiSelect)
            }
        }
        return SelectActivityAction.Ignore.instance
    }


    companion object

    /**
     * Any earlier loop is cancelled first, so only one loop runs at a time. The new loop refreshes
     * the prompt on the Default dispatcher every 10 seconds until it is cancelled or
     * viewModelScope ends.
     */
    private suspend fun startUpdatePromptTask() {
        promptJob?.cancel()
        promptJob = viewModelScope.launch(Dispatchers.Default) {
            while (true) {
                refreshPrompt()
                delay(10_000)
            }
        }
    }

    /**
     * Results come back through timerState.promptFlow, which toAction merges as UpdatePrompt
     * actions.
     */
    private fun refreshPrompt() {
        timerState.updatePrompt()
    }

    // The names the flow helpers of this package (ActivityGuideCountMapFlow, FlatMapSuspendFlow,
    // EndTimeSelectedCollector...) call.
    internal fun getActivityRepository(): AppRepository = activityRepository
    internal fun getCategory(): CategoryBean? = category
    internal fun isMultiSelectMode(): Boolean = isMultiSelect
    internal fun refreshPromptOf() = refreshPrompt()
    internal suspend fun startUpdatePromptTaskOf() = startUpdatePromptTask()


    /**
     * Save the first make record time
     */
    private fun saveFirstRecordTime() {
        // Writes now only when the stored value is -1, which means no record time has been saved
        // yet; an existing value is never overwritten.
        launchOnIo {
            if (activityRepository.getLastRecordTime() == -1L) {
                activityRepository.setLastRecordTime(System.currentTimeMillis())
            }
        }
    }

    /**
     * The first pick of a bean fills sequence1 and the second fills sequence2, each with the
     * 1-based position size + 1. For example, with two picks already in the list, the next one
     * gets 3. A third pick of the same bean overwrites sequence2.
     */
    private fun ActivityBean.addSelectedActivity() {
        if (sequence1 == -1) {
            sequence1 = selectedActivities.size + 1
            selectedTime1 = System.currentTimeMillis()
        } else {
            sequence2 = selectedActivities.size + 1
            selectedTime2 = System.currentTimeMillis()

        }
        selectedActivities.add(this)
    }

    /**
     * The caller guarantees the list is not empty. If the last entry has this id, that entry is
     * removed, which undoes the latest tap; otherwise the search falls back to
     * removeMatchingActivity.
     */
    private fun ActivityBean.removeLastIfSame(): Boolean {
        selectedActivities.run {
            if (get(lastIndex).id == id) {
                removeAt(lastIndex)
                return true
            } else {
                return removeMatchingActivity()
            }
        }
    }

    // Skips the first fully sequenced entry of this activity and removes the last later one
    private fun ActivityBean.removeMatchingActivity(): Boolean {
        var index = -1
        var count = 0

        // Only entries of this id that have both sequences set count. The first such entry is
        // skipped, and index ends at the last later one. For [A, B, A], where both A entries have
        // sequences set, index 2 is removed. With only one such entry, nothing is removed and
        // false is returned, so the caller adds the activity instead.
        selectedActivities.forEachIndexed { i, activity ->
            if (activity.id == this.id) {
                if (activity.sequence1 != -1 && activity.sequence2 != -1) {
                    if (count >= 1) {
                        index = i
                    } else {
                        count++
                    }
                }
            }
        }

        if (index != -1) {
            selectedActivities.removeAt(index)
            return true
        }

        return false
    }
}
