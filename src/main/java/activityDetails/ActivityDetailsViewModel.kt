/*
 * Drives the screen that edits an existing activity or creates a new one, turning user intents
 * into view states and one-off effects. Each intent type is filtered into its own flow and mapped
 * to an action, and all these flows are merged into one. Actions that need navigation or a toast
 * also send an effect, and every action is then folded into the ViewState, which is saved into the
 * SavedStateHandle and exposed as a StateFlow. The Initial intent has to be handled first, because
 * it fills the activity or newActivity field that the name, category, icon, quadrant, save and
 * delete handlers read and change. Persistence goes through the injected ActivityRepository.
 */
package activityDetails

import activityDetails.ActivityDetailsAction.ActivityDetailsResult
import activityDetails.ActivityDetailsAction.ShowActivityAction
import activityDetails.ActivityDetailsAction.ShowActivityAction.NewActivity
import activityDetails.ActivityDetailsAction.ShowActivityAction.ShowExistingActivity
import activityDetails.ActivityDetailsAction.ShowCategoryList
import activityDetails.ActivityDetailsAction.ShowTimeRecordList
import activityDetails.ActivityDetailsAction.UpdateActivityName
import activityDetails.ActivityDetailsAction.UpdateCategory
import activityDetails.ActivityDetailsAction.UpdateIcon
import activityDetails.ActivityDetailsAction.UpdateQuadrant

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import app.AppLog
import app.ExtrasReader
import app.flatMapFirst
import app.mvi.BaseMVIViewModel
import app.util.getFormattedString

import com.norroren.timeRecorder.activity.ActivityBean
import com.norroren.timeRecorder.activity.activityDetails.ViewState
import com.norroren.timeRecorder.category.CategoryBean
import com.norroren.timeRecorder.explore.fourQuadrant.QuadrantBean
import com.norroren.timerecorder.R

import java.util.Date

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transform

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import quadrant.valueOfType

class ActivityDetailsViewModel(savedStateHandle: SavedStateHandle, mainDispatcher: CoroutineDispatcher) : BaseMVIViewModel<ActivityDetailsIntent, ViewState, ActivityDetailsEffect>(mainDispatcher), KoinComponent {
    /**
     * Holds the bean passed in the Initial extras when an existing activity is being edited. While
     * it is set, the handlers edit it in place and save updates it instead of inserting.
     */
    private var activity: ActivityBean? = null
    /**
     * Draft bean, created by buildInitialState only when no existing activity was passed. Handlers
     * fall back to it when activity is null, and save inserts it.
     */
    private var newActivity: ActivityBean? = null
    /**
     * Resolved lazily through Koin on first use.
     */
    private val repository: ActivityRepository by inject()

    /**
     * Assigned once in init from the action pipeline.
     */
    override val state: StateFlow<ViewState>

    private fun <T> Flow<T>.logFlow(subject: String) = log(subject)

    private fun <T> Flow<T>.toSharedFlow() = toStateFlow()

    init {
        // Restores the last ViewState saved under PREF_VIEW_STATE, for example after the process
        // was recreated, or starts from a default ViewState.
        val initialVS = savedStateHandle.get<ViewState>(PREF_VIEW_STATE) ?: ViewState()
        AppLog.logInfo("initialVS: $initialVS")
        // The initial intent is only handled once, all other intents pass through
        val intentFlow = merge(
            intents.filterIsInstance<ActivityDetailsIntent.Initial>().take(1),
            intents.filterNot { it is ActivityDetailsIntent.Initial }
        )
        // Order matters: sendSingleEvent sends effects before scan applies each action's reduce to
        // the previous state, and every new state is written back to the handle. Any error
        // upstream is printed and ends the pipeline, after which the StateFlow keeps its last
        // value. Eagerly starts collecting in viewModelScope at once.
        state = sendSingleEvent(createEventFlow(intentFlow))
            .scan(initialVS) { vs, change -> change.reduce(vs) }
            .onEach { savedStateHandle[PREF_VIEW_STATE] = it }
            .catch { it.printStackTrace() }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                initialVS
            )
    }

    /**
     * Saves edits to an existing activity, then copies its name, icon and category colour onto
     * every one of its time records.
     */
    private suspend fun updateActivity(activityBean: ActivityBean, name: String): ActivityDetailsResult {

        // The name has already been set on the bean as it was typed, so the lookup runs on every
        // save and refuses only a name that another activity uses.
        val found = repository.findActivityByName(name)
        if(found != null && found.id != activityBean.id) {
            return ActivityDetailsResult.ShowToast(R.string.already_has_activity_using_the_same_name.getFormattedString())
        }
        activityBean.name = name
        repository.updateActivity(activityBean)
        // Requires the saved activity to have an id; the records are fetched by it and saved back
        // in one call.
        val timeRecords = repository.getTimeRecords(activityBean.id!!)
        for (record in timeRecords){
            // Records get the activity's icon, or "hourglass" when the activity has none.
            activityBean.icon?.also {
                record.icon = it
            }?: "hourglass".also { record.icon = it }
            record.activityName = name
            record.categoryColor = activityBean.categoryColor
        }
        repository.saveTimeRecords(timeRecords)

        return ActivityDetailsResult.ReturnOK(activityBean)
    }

    /**
     * Inserts the draft as a new activity. Any existing activity with the same name blocks the
     * insert and returns a toast. The draft gets a default icon if none was chosen, and its
     * creation and add-record times are both set to now in epoch milliseconds.
     */
    private suspend fun addNewActivity(name: String): ActivityDetailsResult {

        val found = repository.findActivityByName(name)
        AppLog.logDebug("found: $found")
        found?.also {
            return ActivityDetailsResult.ShowToast(R.string.already_has_activity_using_the_same_name.getFormattedString())
        }
        AppLog.logDebug("newActivity: $newActivity")
        // Expects buildInitialState to have created the draft.
        newActivity!!.also {
            it.name = name
            it.icon?: "hourglass".also { iconStr ->
                it.icon=iconStr
            }
            it.createTime = Date().time
            it.addRecordTime = Date().time

            repository.insertActivity(it)
            return ActivityDetailsResult.ReturnOK(it)
        }

    }

    /**
     * Writes the typed name straight onto the bean being edited, preferring the existing activity,
     * so that onSave later reads it from there. The returned action only updates the view state.
     */
    private fun onNameChanged(name: String): ActivityDetailsAction {
        activity?.also { act ->
            act.name = name
        }?: newActivity?.also { act ->
            act.name = name
        }
        return UpdateActivityName(name)
    }

    /**
     * Maps the Initial intent's page data to the action that shows either the existing activity or
     * an empty form.
     */
    private fun Flow<ActivityDetailsIntent>.createInitialFlow(): Flow<ShowActivityAction> {
        val logFlow =
            filterIsInstance<ActivityDetailsIntent.Initial>()
                .logFlow("Intent")
                .toSharedFlow()
        return logFlow
            .map { it.pageData }
            .flatMapFirst {
                flowOf(initial(it))
            }
    }

    private fun Flow<ActivityDetailsIntent>.createTimeRecordListFlow(): Flow<ShowTimeRecordList> {
        val logFlow =
            filterIsInstance<ActivityDetailsIntent.InvestedTimeClicked>()
                .logFlow("Intent")
                .toSharedFlow()
        return logFlow
            .transform {
                // Only an existing activity shows its invested time, so the id is there.
                emit(ShowTimeRecordList(activity!!.id!!))
            }
    }

    /**
     * Picks edit or create mode from the "activity" extra. With null extras both lookups yield
     * null and the screen opens in create mode. isShowQuadrant is true only when the repository
     * already holds some activity.
     */
    private suspend fun initial(extras: ExtrasReader?): ShowActivityAction {
        activity = extras?.getParcelableExtra<ActivityBean>("activity")
        AppLog.logInfo("initial---activity: $activity")
        val isShowQuadrant = repository.hasAnyActivity()
        AppLog.logInfo("isShowQuadrant: $isShowQuadrant")
        return activity?.let {
            getExistingActivityChange(it, isShowQuadrant)
        }?: buildInitialState(extras, isShowQuadrant)
    }

    /**
     * Starts a blank draft and, when a "category" extra is present, pre-fills its category id,
     * name and colour.
     */
    private fun buildInitialState(extras: ExtrasReader?, isShowQuadrant: Boolean): NewActivity {
        newActivity = ActivityBean()
        val category = extras?.getParcelableExtra<CategoryBean>("category")
        category?.also {
            newActivity?.categoryColor = category.color
            newActivity?.categoryId = category.id
            newActivity?.categoryName = category.name
        }
        return NewActivity(isShowQuadrant, category)
    }

    private suspend fun getExistingActivityChange(
        it: ActivityBean,
        isShowQuadrant: Boolean
    ): ShowExistingActivity {
        // Throws if the bean has no id, because invested time is summed over the records found by
        // that id.
        val investedTime = getInvestedTime(it.id!!)
        // The stored quadrant type is turned back into a quadrant only when it is set.
        val quadrant = it.quadrant?.let { type -> valueOfType(type) }
        val categoryBean = it.categoryId?.let { it1 -> repository.getCategory(it1) }
        // A category with an empty name is treated as no category
        val category = if (categoryBean?.name?.isEmpty() == true) null else categoryBean
        AppLog.logInfo("getExistingActivityChange---activity: $it")
        return ShowExistingActivity(it, isShowQuadrant, category, quadrant, investedTime)
    }

    /**
     * Each SaveClicked runs onSave, whose result sendSingleEvent turns into a ReturnOK or toast
     * effect.
     */
    private fun Flow<ActivityDetailsIntent>.createSaveFlow(): Flow<ActivityDetailsResult> {
        return filterIsInstance<ActivityDetailsIntent.SaveClicked>()
            .logFlow("Intent")
            .toSharedFlow()
            .flatMapFirst {
                flowOf(onSave())
            }
    }

    /**
     * Takes the name from the existing activity if there is one, otherwise from the draft. A blank
     * name such as "  " trims to empty and yields an error toast without touching the repository.
     */
    private suspend fun onSave(): ActivityDetailsResult {
        // Copied into a local so that the null check can smart-cast.
        val activity = activity
        val name = if (activity != null) activity.name else newActivity?.name
        if (name != null && name.trim().isNotEmpty()) {
            val existing = this.activity
            AppLog.logDebug("onSave---activity: $existing")
            if (existing != null) {
                return updateActivity(existing, name)
            }
            return addNewActivity(name)
        }
        return ActivityDetailsResult.ShowErrorToast(R.string.please_enter_the_activity_name.getFormattedString())
    }

    /**
     * The action carries the bean being edited, so the category list receives its current category
     * fields.
     */
    private fun Flow<ActivityDetailsIntent>.createSelectCategoryFlow(): Flow<ShowCategoryList> =
        filterIsInstance<ActivityDetailsIntent.CategoryClicked>()
            .logFlow("Intent")
            .toSharedFlow()
            .transform {
                emit(onSelectCategory())
            }

    /**
     * Each ConfirmClicked intent runs the deletion.
     */
    private fun Flow<ActivityDetailsIntent>.createDeleteFlow(): Flow<ActivityDetailsResult>{
        return filterIsInstance<ActivityDetailsIntent.ConfirmClicked>()
            .logFlow("Intent")
            .toSharedFlow()
            .flatMapFirst {
                flowOf(onDeleteActivity())
            }
    }

    /**
     * Requires activity to be set. Each time record is deleted with its own call before the
     * activity itself is deleted.
     */
    private suspend fun onDeleteActivity(): ActivityDetailsResult {
        val activityBean = activity!!
        val timeRecords = repository.getTimeRecords(activityBean.id!!)
        timeRecords.forEach {
            repository.deleteTimeRecord(it)
        }
        repository.deleteActivity(activityBean)
        return ActivityDetailsResult.ReturnOK(activityBean)
    }

    private fun Flow<ActivityDetailsIntent>.createCategorySelectedFlow(): Flow<UpdateCategory> {
        val logFlow =
            filterIsInstance<ActivityDetailsIntent.CategorySelected>()
                .logFlow("Intent")
                .toSharedFlow()
        return logFlow
            .map { it.category }
            .flatMapFirst {
                flowOf(onCategorySelected(it))
            }
    }

    /**
     * An existing activity is changed in place, while the draft is replaced by a copy that carries
     * the new category. A null category clears all three category fields. Only the draft takes the
     * category's icon, and only when it has none yet, so an icon already picked is kept.
     */
    private fun onCategorySelected(category: CategoryBean?): UpdateCategory {
        val activity = activity
        AppLog.logDebug("onCategorySelected---category: $category")
        AppLog.logDebug("onCategorySelected---activity: $activity")
        AppLog.logDebug("onCategorySelected---newActivity: $newActivity")
        return activity?.let { ac ->
            ac.categoryId = category?.id
            ac.categoryColor = category?.color
            ac.categoryName = category?.name
            UpdateCategory(ac.icon, category)
        } ?: run {
            newActivity = newActivity?.copy(
                categoryId = category?.id,
                categoryName = category?.name,
                categoryColor = category?.color
            )
            if (newActivity?.icon == null) {
                newActivity?.icon = category?.icon
            }
            UpdateCategory(newActivity?.icon, category)
        }
    }

    /**
     * Throws when neither bean is set, that is, when Initial has not run.
     */
    private fun onSelectCategory(): ShowCategoryList {
        val activity = activity
        AppLog.logInfo("onSelectCategory---activity: $activity---newActivity: $newActivity")
        return activity?.let {
            ShowCategoryList(it)
        } ?: ShowCategoryList(newActivity!!)
    }

    private fun Flow<ActivityDetailsIntent>.createIconFlow(): Flow<UpdateIcon> {
        val logFlow =
            filterIsInstance<ActivityDetailsIntent.IconSelected>()
                .logFlow("Intent")
                .toSharedFlow()
        return logFlow
            .map { it.icon }
            .flatMapFirst {
                flowOf(onIconSelected(it))
            }
    }

    /**
     * Stores the picked icon on the bean being edited; in create mode the draft must exist.
     */
    private fun onIconSelected(icon: String): UpdateIcon {
        activity?.let {
            it.icon=icon
        }?: run {
            AppLog.logInfo("onIconSelected---newActivity: $newActivity")
            newActivity!!.icon=icon
        }
        return UpdateIcon(icon)
    }

    private fun Flow<ActivityDetailsIntent>.createQuadrantFlow(): Flow<UpdateQuadrant> {
        val logFlow = filterIsInstance<ActivityDetailsIntent.QuadrantSelected>()
            .logFlow("Intent")
            .toSharedFlow()
        return logFlow
            .map { it.quadrant }
            .flatMapFirst {
                flowOf(onQuadrantSelected(it))
            }
    }

    /**
     * Only the quadrant's type is kept on the bean, while the full QuadrantBean goes into the
     * action for the view state.
     */
    private fun onQuadrantSelected(bean: QuadrantBean): UpdateQuadrant {
        activity?.let {
            it.quadrant = bean.type
        }?: run{
            newActivity?.quadrant = bean.type
        }
        return UpdateQuadrant(bean)
    }

    /**
     * Each helper filters one intent type out of the same intents flow, so each listed type is
     * handled by a single flow. merge collects all of them concurrently, so the order in the list
     * sets no priority.
     */
    private fun createEventFlow(intents: Flow<ActivityDetailsIntent>): Flow<ActivityDetailsAction> {
        val initialFlow = intents.createInitialFlow()
        val timeRecordListFlow = intents.createTimeRecordListFlow()
        val selectCategoryFlow = intents.createSelectCategoryFlow()
        val categorySelectedFlow = intents.createCategorySelectedFlow()
        val nameFlow = intents
            .filterIsInstance<ActivityDetailsIntent.ActivityNameUpdated>()
            .logFlow("Intent")
            .toSharedFlow()
            .map { onNameChanged(it.activityName) }
        val iconFlow = intents.createIconFlow()
        val quadrantFlow = intents.createQuadrantFlow()
        return merge(
            initialFlow,
            timeRecordListFlow,
            selectCategoryFlow,
            quadrantFlow,
            categorySelectedFlow,
            iconFlow,
            intents.createDeleteFlow(),
            intents.createSaveFlow(),
            nameFlow,
        )
    }

    /**
     * Turns navigation, result and toast actions into effects sent to the view, and both
     * ShowActivityAction kinds into the Idle effect. Name, category, icon and quadrant updates
     * match no branch and return early without sending anything. In every case the action is
     * passed on unchanged to the reducer.
     */
    private fun sendSingleEvent(event: Flow<ActivityDetailsAction>): Flow<ActivityDetailsAction> {
        return event.onEach { change->
            AppLog.logInfo("sendSingleEvent---change: $change")
            val event = when(change){
                is ShowTimeRecordList -> ActivityDetailsEffect.ShowTimeRecordListEffect(change.activityId)
                is ShowCategoryList -> ActivityDetailsEffect.ShowCategoryListEffect(change.activity)
                is ActivityDetailsResult.ReturnOK -> ActivityDetailsEffect.ResultEffect.ReturnOKEffect(change.activity)
                is ActivityDetailsResult.ShowErrorToast -> ActivityDetailsEffect.ResultEffect.ShowErrorToastEffect(change.message)
                is ActivityDetailsResult.ShowToast -> ActivityDetailsEffect.ResultEffect.ShowToastEffect(change.message)
                is NewActivity, is ShowExistingActivity -> ActivityDetailsEffect.Idle.instance
                else -> return@onEach
            }

            sendEvent(event)
        }
    }
    /**
     * Sums end minus start over the activity's records and skips any record that lacks either
     * time. For example, a record from 10:00 to 10:30 adds 1,800,000 ms and a record with no end
     * adds nothing, so 1800 seconds are passed on for formatting.
     */
    private suspend fun getInvestedTime(activityId: Long): String {
        val calculateTimeRecordDuration = repository.getTimeRecords(activityId)
            .fold(0L) { sum, record ->
                val endTime = record.endTime
                val startTime = record.startTime
                return@fold if (endTime!=null&& startTime !=null) {
                    sum + (endTime - startTime)
                } else sum
            }
        return DurationFormatter.formatDuration(calculateTimeRecordDuration/1000, true)
    }

    companion object {
        /**
         * Key under which every reduced ViewState is saved in the SavedStateHandle.
         */
        private const val PREF_VIEW_STATE = "om.norroren.timeRecorder.activity.activityDetails.view_state"
    }
}
