package activityDetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.Log2
import app.filterIsInstanceAndShared
import app.flatMapAndFlowFromSuspend
import app.mapTo
import com.norroren.timeRecorder.activity.activityDetails.ViewState
import com.norroren.timeRecorder.explore.fourQuadrant.QuadrantBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ActivityDetailsViewModel(
    savedStateHandle: SavedStateHandle
) : ViewModel(), KoinComponent {
    private val repository: ActivityDetailsRepository by inject()

    private val intentFlow = MutableSharedFlow<ActivityDetailsIntent>()

    val viewState: StateFlow<ViewState>

    init {
        // A state saved before process death wins over the initial one. ViewState must be a type
        // SavedStateHandle can store, or the write below throws.
        val initialState = savedStateHandle.get<ViewState>(VIEW_STATE_KEY) ?: ViewState.initial()

        val sharedIntentFlow = merge(
            intentFlow.filterIsInstance<ActivityDetailsIntent.Initial>(),
            intentFlow.filterNot { it is ActivityDetailsIntent.Initial }
        ).shareIn(viewModelScope, SharingStarted.WhileSubscribed())

        // Eagerly starts collecting at init, not at first UI collector. After catch logs an error
        // the flow completes, so viewState keeps its last value.
        viewState = merge(
            sharedIntentFlow.selectQuadrantFlow(),
            sharedIntentFlow.clickCategoryFlow()
        )
            .scan(initialState) { state, action -> action.reduce(state) }
            // Persist the latest state so it can be restored after process death
            .onEach { savedStateHandle[VIEW_STATE_KEY] = it }
            .catch { Log2.e(it, "[ACTIVITY_DETAILS_VM] Throwable: $it") }
            .stateIn(viewModelScope, SharingStarted.Eagerly, initialState)
    }

    /**
     * With no replay or buffer, emit suspends until every current subscriber has taken the intent,
     * and an intent sent while nothing collects is dropped.
     */
    suspend fun processIntent(intent: ActivityDetailsIntent) = intentFlow.emit(intent)

    /**
     * Intents whose quadrant is null are skipped and leave the state unchanged.
     */
    private fun SharedFlow<ActivityDetailsIntent>.selectQuadrantFlow(): Flow<ActivityDetailsAction.UpdateQuadrant> =
        filterIsInstanceAndShared<ActivityDetailsIntent.QuadrantSelected>()
            .mapNotNull { it.quadrant }
            .flatMapAndFlowFromSuspend { onQuadrantSelected(it) }

    private fun SharedFlow<ActivityDetailsIntent>.clickCategoryFlow(): Flow<ActivityDetailsAction.ShowCategoryList> =
        filterIsInstanceAndShared<ActivityDetailsIntent.CategoryClicked>()
            .mapTo { onSelectCategory() }

    private fun onQuadrantSelected(quadrant: QuadrantBean): ActivityDetailsAction.UpdateQuadrant =
        ActivityDetailsAction.UpdateQuadrant(quadrant)

    private fun onSelectCategory() = ActivityDetailsAction.ShowCategoryList

    companion object {
        /**
         * Changing this key orphans states saved under the old one.
         */
        private const val VIEW_STATE_KEY = "om.norroren.timeRecorder.activity.activityDetails.view_state"
    }
}
