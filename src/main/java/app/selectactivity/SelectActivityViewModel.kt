package app.selectactivity

import app.AppLog
import com.norroren.timeRecorder.activity.ActivityBean
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class SelectActivityViewModel {

    /**
     * Saves a time record for the given activity over the currently selected time range,
     * then stamps the activity and its category with the time the record was added.
     */
    fun addTimeRecord(activity: ActivityBean, remark: String) {
        launchIO {
            val timeRecord = TimeRecordBean()
            timeRecord.activityId = activity.id
            timeRecord.activityName = activity.name
            timeRecord.startTime = timerState.startTime
            timeRecord.endTime = timerState.endTime
            timeRecord.categoryId = activity.categoryId
            timeRecord.categoryColor = activity.categoryColor
            timeRecord.remark = remark
            // An activity without an icon is recorded with "hourglass".
            timeRecord.icon = activity.icon ?: "hourglass"
            repository.insertTimeRecord(timeRecord)

            // One timestamp is reused for the last-add time, the activity and its category so all
            // three match.
            val now = System.currentTimeMillis()
            repository.updateLastAddRecordTime(now)

            activity.addRecordTime = now
            repository.updateActivity(activity)

            // Nothing is stamped on a category when the activity has no category id or no category
            // is found.
            val category = activity.categoryId?.let { repository.getCategoryById(it) }
            category?.addRecordTime = now
            if (category != null) {
                repository.updateCategory(category)
            }
        }
    }

    /**
     * flatMapConcat runs initialOf once per InitialEvent, finishing each before starting the next.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun initialFlow(events: Flow<SelectActivityEvent>): Flow<SelectActivityAction.InitialState> =
        events.filterIsInstance<SelectActivityEvent.InitialEvent>()
            .flatMapConcat { event -> suspend { initialOf(event.extrasReader) }.asFlow() }

    /**
     * Each event type maps to its own stream and the streams are merged, so order holds within a
     * type but not across types.
     */
    private fun toPartialStateChangesFlow(events: Flow<SelectActivityEvent>): Flow<SelectActivityAction> =
        events.let { shared ->
            merge(
                initialFlow(shared),
                shared.filterIsInstance<SelectActivityEvent.ActivityStateEvent>()
                    .map { SelectActivityAction.NoChange },
                shared.filterIsInstance<SelectActivityEvent.ToggleEvent>()
                    .map { event -> toggleActivityResultOf(event.activity) },
                shared.filterIsInstance<SelectActivityEvent.SelectMultiEvent>()
                    .map { selectMultiResultOf() },
                shared.filterIsInstance<SelectActivityEvent.ActivityListEvent>()
                    .map { SelectActivityAction.UpdateActivityList(selectedActivities) },
                shared.filterIsInstance<SelectActivityEvent.CategoryEvent>()
                    .map { event -> categoryResultOf(event.category) },
                shared.filterIsInstance<SelectActivityEvent.StartTimeSelectedEvent>()
                    .map { event ->
                        AppLog.logInfo("startTimeSelected: ${event.startTime.time}")
                        // The start time is written to the timer state before the prompt refresh
                        // so the prompt reflects the new value; the state change happens here, so
                        // the action emitted is Ignore.
                        timerState.startTime = event.startTime.time
                        refreshPromptOf()
                        SelectActivityAction.Ignore
                    },
            )
        }
}
