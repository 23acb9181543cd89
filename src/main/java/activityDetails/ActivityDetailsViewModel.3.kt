package activityDetails

import app.flowFromSuspend
import com.norroren.timeRecorder.category.CategoryBean
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * The opt-in is required because flatMapConcat is an experimental coroutines API.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ActivityDetailsViewModel {
    /**
     * Always returns a new default ActivityDetailsState; nothing from the intent is passed in.
     */
    private suspend fun callOnSave(): ActivityDetailsAction.ActivityDetailsResult {
        return ActivityDetailsAction.ActivityDetailsResult(state = ActivityDetailsState())
    }

    private fun callOnIconSelected(icon: String): ActivityDetailsAction.UpdateIcon {
        return ActivityDetailsAction.UpdateIcon(icon = icon)
    }

    private fun callOnCategorySelected(categoryBean: CategoryBean): ActivityDetailsAction.UpdateCategory {
        return ActivityDetailsAction.UpdateCategory(category = categoryBean)
    }

    // Maps each upstream category to the list of its time records.
    private fun investedTimeFlow(
        categories: Flow<CategoryBean>,
    ): Flow<ActivityDetailsAction.ShowTimeRecordList> = flow {
        // Emits one action per upstream category, in order, and completes when the categories flow
        // completes.
        categories.collect { bean ->
            emit(ActivityDetailsAction.ShowTimeRecordList(beans = bean.timeRecords))
        }
    }

    // Every save intent runs the suspending save and emits its result.
    internal fun saveActivityFlow(
        intents: Flow<ActivityDetailsIntent>,
    ): Flow<ActivityDetailsAction.ActivityDetailsResult> {
        // flatMapConcat finishes each inner flow before taking the next intent, so results keep
        // intent order and a slow call delays later intents.
        return intents
            .filterIsInstance<ActivityDetailsIntent.DeleteClicked>()
            .flatMapConcat {
                // Runs once per DeleteClicked intent that passes the filter.
                flowFromSuspend { callOnSave() }
            }
    }

    // Intents without a category are skipped.
    internal fun selectCategoryFlow(
        intents: Flow<ActivityDetailsIntent>,
    ): Flow<ActivityDetailsAction.UpdateCategory> {
        return intents
            .filterIsInstance<ActivityDetailsIntent.CategorySelected>()
            .mapNotNull { it.category }
            .flatMapConcat { categoryBean ->
                flowFromSuspend { callOnCategorySelected(categoryBean = categoryBean) }
            }
    }

    // Intents without an icon are skipped.
    internal fun selectIconFlow(
        intents: Flow<ActivityDetailsIntent>,
    ): Flow<ActivityDetailsAction.UpdateIcon> {
        return intents
            .filterIsInstance<ActivityDetailsIntent.IconSelected>()
            .mapNotNull { it.icon }
            .flatMapConcat { icon ->
                flowFromSuspend { callOnIconSelected(icon = icon) }
            }
    }
}
