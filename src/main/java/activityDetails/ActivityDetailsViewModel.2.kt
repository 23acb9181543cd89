package activityDetails

import app.ExtrasReader
import app.filterIsInstanceAndShared
import app.flatMapAndFlowFromSuspend
import app.mapTo
import com.norroren.timeRecorder.activity.ActivityBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ActivityDetailsViewModel internal constructor() {
    private var activity: ActivityBean? = null

    private suspend fun onInitial(extras: ExtrasReader): ActivityDetailsAction.ShowActivityAction {
        // Kept so later intents, such as SaveClicked, can reach the same activity.
        activity = extras.getNonNullField("ActivityBean")
        return ActivityDetailsAction.ShowActivityAction(extras.getNonNullField("ActivityBean"))
    }

    /**
     * Each Initial intent's page data is read as extras to load the activity.
     */
    private fun Flow<ActivityDetailsIntent>.initialFlow(): Flow<ActivityDetailsAction.ShowActivityAction> =
        filterIsInstanceAndShared<ActivityDetailsIntent.Initial>()
            .map { it.pageData }
            .flatMapAndFlowFromSuspend { onInitial(it) }

    private fun Flow<ActivityDetailsIntent>.toPartialStateChangesFlow(): Flow<ActivityDetailsAction> =
        filterIsInstanceAndShared<ActivityDetailsIntent.ActivityNameUpdated>()
            .map { onNameChanged(it.activityName) }

    // The confirmed intent itself carries nothing needed for the deletion.
    private fun Flow<ActivityDetailsIntent>.deleteActivityFlow() =
        filterIsInstanceAndShared<ActivityDetailsIntent.ConfirmClicked>()
            .flatMapAndFlowFromSuspend { onDeleteActivity() }

    /**
     * SaveClicked is only valid after an Initial intent has stored the activity; before that, or
     * if the bean has no id, the !! assertions throw.
     */
    private fun Flow<ActivityDetailsIntent>.investedTimeFlow(): Flow<ActivityDetailsAction.ShowTimeRecordList> =
        filterIsInstanceAndShared<ActivityDetailsIntent.SaveClicked>()
            .mapTo { ActivityDetailsAction.ShowTimeRecordList(activity!!.id!!) }
}
