/*
 * Maps each upstream event to an InitFragment action: it records in the activity repository that
 * the add prompt was shown, then emits the view model's category id (null when no category is set)
 * with the repository's select-activity mode.
 */
package app.selectactivity

import app.selectactivity.ViewIntent as SelectActivityEvent
import app.selectactivity.SelectActivityEvent as SelectActivityAction

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ActivityGuideCountMapFlow(
    private val upstream: Flow<SelectActivityEvent?>,
    private val vm: SelectActivityViewModel,
) : Flow<SelectActivityAction.InitFragment> {
    override suspend fun collect(collector: FlowCollector<SelectActivityAction.InitFragment>) {
        // Each event is cast to GuideRemoved, so null or any other event throws here.
        upstream.collect { event ->
            event as SelectActivityEvent.GuideRemoved
            val appRepository = vm.getActivityRepository()
            appRepository.setAddPromptShown(true)
            val categoryId = vm.getCategory()?.id
            val mode = vm.getActivityRepository().getSelectActivityMode()
            collector.emit(SelectActivityAction.InitFragment(categoryId, mode))
        }
    }
}
