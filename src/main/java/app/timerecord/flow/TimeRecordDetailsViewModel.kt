/*
 * Backs a screen that shows and edits one time record: it reads the record from the screen
 * arguments, lets the user change its start and end times, activity and remark, and saves or
 * deletes it through the repository. Incoming intents are split by type, and each type goes to a
 * handler that returns a TimeRecordResult. Each result may first trigger a one-shot event, then is
 * folded into ViewState by its reduce, written to SavedStateHandle and exposed as state. All
 * handlers share the mutable timeRecord, and only loadInitial fills it, so a Load intent must come
 * first for the other intents to act on a record.
 */
package app.timerecord.flow

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.AppLog
import app.flatMapFirst
import app.util.getFormattedString
import app.withIo as withIO
import app.common.AppRepository
import app.mvi.BaseMVIViewModel
import com.norroren.timeRecorder.activity.ActivityBean
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean
import com.norroren.timeRecorder.timeRecord.timeRecordDetails.ViewState
import com.norroren.timerecorder.R
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The view state is stored in and restored from savedStateHandle under one fixed key, so the
 * screen can resume from the last reduced state.
 */
class TimeRecordDetailsViewModel(private val savedStateHandle: SavedStateHandle) :
    BaseMVIViewModel<ActivitySelection, ViewState, TimeRecordEvent>(), KoinComponent {

    /**
     * Works on whole seconds, truncating the milliseconds; for example, 3,723,000 ms gives diff
     * 3723 and minutes 62, which shows as 1 hour 2 minutes. Exactly 60 minutes is not over 60, so
     * it shows as 60 minutes. Under one minute it shows seconds only. Plural strings are used only
     * for counts above 1, so 0 takes the singular form.
     */
    fun formatDuration(startTime: Long?, endTime: Long?): String? {
        if (startTime == null || endTime == null) return null
        val diff = (endTime - startTime) / 1000
        val minutes = diff / 60
        return if (minutes > 60) {
            "${minutes / 60} ${
                getFormattedString(if (minutes / 60 > 1) R.string.hours else R.string.hour)
            } ${minutes % 60} ${
                getFormattedString(if (minutes % 60 > 1) R.string.minutes else R.string.minute)
            }"
        } else if (minutes == 0L) {
            "${diff % 60} ${
                getFormattedString(if (diff % 60 > 1) R.string.seconds else R.string.second)
            }"
        } else {
            "$minutes ${getFormattedString(if (minutes > 1) R.string.minutes else R.string.minute)}"
        }
    }

    /**
     * A null time stays null and is not formatted, so a missing start or end shows as no text.
     */
    fun formatTime(time: Long?): String? =
        if (time != null) dateFormat.format(Date(time)) else null

    /**
     * The record being edited. loadInitial sets it; the time, activity and remark handlers change
     * it in place; save and delete read it. While it is null, most handlers return Nothing or an
     * error.
     */
    private var timeRecord: TimeRecordBean? = null

    private val repository: AppRepository by inject()

    /**
     * Uses the default locale and time zone. Both formatTime and the time-change handlers use this
     * one formatter.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    override val state: StateFlow<ViewState>

    /** The screen's intents, and its arguments (set by the screen before its first intent). */
    private val intentFlow get() = intents
    private val extras get() = screenArgs

    /** Each intent filter below reads one shared subscription to the intents. */
    private fun <T> Flow<T>.shareWhileSubscribed() = toStateFlow()
    private fun <T> Flow<T>.shared() = toStateFlow()

    /**
     * The saved state is used as the seed if present, otherwise ViewState.initial(). Flow:
     * intents, then handler results, then events sent as a side effect, then scan with reduce,
     * then the state is saved. stateIn starts eagerly, so this pipeline runs from creation onward,
     * not only while the screen collects.
     */
    init {
        val viewState = savedStateHandle.get<ViewState>(
            "com.norroren.timeRecorder.timeRecord.timeRecordDetails.view_state"
        ) ?: ViewState.initial()
        AppLog.logDebug("initialVS: $viewState")
        // Only the first Load intent is handled, every other intent passes through.
        state = sendSingleEvent(
            mergeIntents(
                merge(
                    intentFlow.filterIsInstance<ActivitySelection.Load>().take(1),
                    intentFlow.filterNot { it is ActivitySelection.Load }
                )
            )
        )
            .scan(viewState) { currentState, result -> result.reduce(currentState) }
            .onEach {
                // Written after every reduction, so the saved copy always matches the latest
                // emitted state.
                savedStateHandle["com.norroren.timeRecorder.timeRecord.timeRecordDetails.view_state"] = it
            }
            .catch { it.printStackTrace() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, viewState)
    }

    /**
     * Every field comes from the parcelable "timeRecord" extra. If it is absent, the activity
     * name, times and duration are null and the remark is an empty string.
     */
    private suspend fun loadInitial(): TimeRecordResult.Initial {
        timeRecord = extras?.getParcelableExtra<TimeRecordBean>("timeRecord")
        val remark = timeRecord?.remark ?: ""
        AppLog.logDebug("initial---record: $timeRecord---remark: $remark")
        val startTimeFormatted = formatTime(timeRecord?.startTime)
        val endTimeFormatted = formatTime(timeRecord?.endTime)
        val durationText = formatDuration(timeRecord?.startTime, timeRecord?.endTime)
        val isUseIcon = repository.isUseIcon()
        return TimeRecordResult.Initial(
            timeRecord?.activityName,
            startTimeFormatted,
            timeRecord?.startTime,
            endTimeFormatted,
            timeRecord?.endTime,
            durationText,
            remark,
            isUseIcon
        )
    }

    /**
     * Checks run in this order: end time, start time, then order. Equal start and end are
     * rejected. For example, start 1000 and end 1000 gives SaveFailed with the
     * start-not-before-end message.
     */
    private suspend fun onSaveClicked(): TimeRecordResult = withContext(Dispatchers.IO) {
        val endTime = timeRecord?.endTime
        val startTime = timeRecord?.startTime
        AppLog.logDebug("startTime: $startTime---endTime: $endTime")
        if (endTime == null) return@withContext TimeRecordResult.SaveFailed(
            getFormattedString(R.string.end_time_invalid)
        )
        if (startTime == null) return@withContext TimeRecordResult.SaveFailed(
            getFormattedString(R.string.start_time_invalid)
        )
        if (startTime >= endTime) return@withContext TimeRecordResult.SaveFailed(
            getFormattedString(R.string.start_time_cannot_later_or_equal_to_end_time)
        )

        // Reading timeRecord into a local val keeps the insert and the activity lookup on the same
        // object.
        val record = timeRecord ?: return@withContext TimeRecordResult.Saved
        repository.insertTimeRecord2(record)

        // After the insert, the record's activity gets this record's end time as addRecordTime.
        // This happens only if the record has an activityId and the repository finds that
        // activity.
        val activityBean = record.activityId?.let { repository.getActivityById(it) }
        activityBean?.addRecordTime = timeRecord?.endTime
        if (activityBean != null) {
            repository.updateActivity(activityBean)
        }
        TimeRecordResult.Saved
    }

    /**
     * With no record loaded, nothing is deleted and Nothing is returned, so no event is sent.
     */
    private suspend fun deleteRecord(): TimeRecordResult = withContext(Dispatchers.IO) {
        val record = timeRecord ?: return@withContext TimeRecordResult.Nothing
        val latestRecord = repository.getCurrentTimeRecord()
        // Only when the record being deleted is the repository's current record is the last record
        // time set back to this record's start, before the delete.
        if (latestRecord != null && latestRecord.id == record.id) {
            record.startTime?.let {
                repository.setLastRecordTime(it)
            }
        }
        repository.deleteTimeRecord(record)
        TimeRecordResult.Deleted(getFormattedString(R.string.the_time_record_has_been_deleted))
    }

    /**
     * Rules: a start time must exist, the end may not be before the start (equal is allowed here,
     * but save rejects it), and the end may not be in the future. Only on Success is the new end
     * stored in timeRecord.
     */
    private suspend fun endTimeSelected(endTime: Date): TimeRecordResult.EndTimeChange = withContext(Dispatchers.IO) {
        val startTime = timeRecord?.startTime
        val currentTimeMillis = System.currentTimeMillis()
        if (startTime == null) {
            TimeRecordResult.EndTimeChange.Error(getFormattedString(R.string.please_select_start_time_first))
        } else if (endTime.time < startTime) {
            TimeRecordResult.EndTimeChange.Error(getFormattedString(R.string.the_end_time_must_later_than_start_time))
        } else if (endTime.time > currentTimeMillis) {
            TimeRecordResult.EndTimeChange.Error(getFormattedString(R.string.the_end_time_cannot_later_than_current_time))
        } else {
            val endTimeStr = dateFormat.format(Date(endTime.time))
            val durationText = formatDuration(startTime, endTime.time)
            timeRecord?.endTime = endTime.time
            TimeRecordResult.EndTimeChange.Success(durationText, endTimeStr)
        }
    }

    /**
     * All five activity fields are copied onto the record when both are present. If the activity
     * has no name, the record still changes but the result is Nothing, so no Changed event is
     * sent.
     */
    private suspend fun modifyActivity(activityBean: ActivityBean?): TimeRecordResult = withIO {
        val record = timeRecord
        if (activityBean != null && record != null) {
            record.apply {
                icon = activityBean.icon
                activityId = activityBean.id
                activityName = activityBean.name
                categoryId = activityBean.categoryId
                categoryColor = activityBean.categoryColor
            }
            val name = activityBean.name
            if (name != null) {
                return@withIO TimeRecordResult.ActivityChanged(name)
            }
        }
        TimeRecordResult.Nothing
    }

    /**
     * Only changes the record in memory; the remark reaches storage only when it is saved.
     */
    private suspend fun remarkEntered(remark: String): TimeRecordResult = withContext(Dispatchers.IO) {
        val record = timeRecord ?: return@withContext TimeRecordResult.Nothing
        record.remark = remark
        AppLog.logDebug("record: $record")
        TimeRecordResult.RemarkSet
    }

    /**
     * Hands the current record to the screen through the Record event; without a record, nothing
     * is sent.
     */
    private fun recordEvent(): TimeRecordResult {
        val record = timeRecord ?: return TimeRecordResult.Nothing
        return TimeRecordResult.Record(record)
    }

    /**
     * Unlike endTimeSelected, this does no checks: any start time is stored. The duration is null
     * when there is no end time yet. With no record loaded, the formatted values are still
     * returned, but nothing is stored.
     */
    private suspend fun startTimeChanged(startTime: Date): StartTimeChange = withContext(Dispatchers.IO) {
        val endTime = timeRecord?.endTime
        AppLog.logDebug("startTime: $startTime---endTime: $endTime---record: $timeRecord")
        val startTimeFormatted = dateFormat.format(startTime)
        AppLog.logDebug("startTimeFormatted: $startTimeFormatted")
        val durationText = formatDuration(startTime.time, endTime)
        AppLog.logDebug("durationText: $durationText")
        timeRecord?.startTime = startTime.time
        StartTimeChange(durationText, startTimeFormatted)
    }

    /**
     * Results with no matching event, such as Initial, StartTimeChange and Nothing, skip
     * sendEvent. They still pass downstream to the reducer, so each result updates state either
     * way.
     */
    private fun sendSingleEvent(results: Flow<TimeRecordResult>): Flow<TimeRecordResult> =
        results.onEach { result ->
            val effect: TimeRecordEvent = when (result) {
                is TimeRecordResult.Record -> TimeRecordEvent.Record(result.record)
                is TimeRecordResult.RemarkSet -> TimeRecordEvent.Changed
                is TimeRecordResult.Deleted -> TimeRecordEvent.Deleted(result.message)
                is TimeRecordResult.ActivityChanged -> TimeRecordEvent.Changed

                is TimeRecordResult.EndTimeChange.Error -> EndTimeErrorEvent(result.message)
                is TimeRecordResult.EndTimeChange.Success -> EndTimeChangedEvent

                is TimeRecordResult.Saved -> TimeRecordEvent.Close
                is TimeRecordResult.SaveFailed -> TimeRecordEvent.Message(result.message)

                else -> return@onEach
            }
            sendEvent(effect)
        }

    /**
     * Each intent type is filtered from one shared intent stream and mapped to its handler. Load,
     * Save and Delete go through flatMapFirst. The edit intents use map, which finishes each
     * handler call before taking the next intent of that type.
     */
    private fun mergeIntents(intents: Flow<ActivitySelection>): Flow<TimeRecordResult> {
        val sharedIntents = intents.shareWhileSubscribed()
        return merge(
            sharedIntents
                .filterIsInstance<ActivitySelection.Load>()
                .log("Intent")
                .shared()
                .flatMapFirst {
                    flow<TimeRecordResult> {
                        emit(loadInitial())
                    }
                },
            sharedIntents
                .filterIsInstance<ActivitySelection.Save>()
                .log("Intent")
                .shared()
                .flatMapFirst {
                    flow {
                        emit(onSaveClicked())
                    }
                },
            sharedIntents
                .filterIsInstance<ActivitySelection.Delete>()
                .log("Intent")
                .shared()
                .flatMapFirst {
                    flow {
                        emit(deleteRecord())
                    }
                },
            sharedIntents
                .filterIsInstance<ActivitySelection.EndTime>()
                .log("Intent")
                .shared()
                .map {
                    endTimeSelected(it.date)
                },
            sharedIntents
                .filterIsInstance<ActivitySelection.StartTime>()
                .log("Intent")
                .shared()
                .map {
                    startTimeChanged(it.date)
                },
            sharedIntents
                .filterIsInstance<ActivitySelection.Remark>()
                .log("Intent")
                .shared()
                .map {
                    remarkEntered(it.remark)
                },
            sharedIntents
                .filterIsInstance<ActivitySelection.Modify>()
                .log("Intent")
                .shared()
                .map {
                    modifyActivity(it.activity)
                },
            sharedIntents
                .filterIsInstance<ActivitySelection.Record>()
                .log("Intent")
                .shared()
                .map {
                    recordEvent()
                }
        )
    }

    /** Entry points of the handlers above, for the flow operators of this package (MapActionToState...). */
    internal fun accessRepository() = repository
    internal suspend fun accessLoadInitial() = loadInitial()
    internal suspend fun accessStartTimeChanged(newTime: Date) = startTimeChanged(newTime)
    internal fun accessRecordEvent() = recordEvent()
    internal suspend fun accessModifyActivity(activityDD: ActivityBean?) = modifyActivity(activityDD)
    internal suspend fun accessDeleteRecord() = deleteRecord()
    internal suspend fun accessEndTimeSelected(date: Date) = endTimeSelected(date)
    internal suspend fun accessRemarkEntered(remark: String) = remarkEntered(remark)
    internal suspend fun accessSaveRecord() = onSaveClicked()

    /**
     * Empty, but present so the extension functions below can be called on the class name.
     */
    companion object
}

/**
 * Passes the call to the instance's accessLoadInitial for callers that hold only the companion and
 * a view model.
 */
internal suspend fun TimeRecordDetailsViewModel.Companion.accessLoadInitial(viewModel: TimeRecordDetailsViewModel) =
    viewModel.accessLoadInitial()

/**
 * Passes the call to the instance's accessStartTimeChanged. As in that handler, the new start time
 * is stored without any checks.
 */
internal suspend fun TimeRecordDetailsViewModel.Companion.accessStartTimeChanged(viewModel: TimeRecordDetailsViewModel, newTime: Date) =
    viewModel.accessStartTimeChanged(newTime)
