package app.selectactivity

import app.selectactivity.ViewIntent as SelectActivityEvent

import app.flowFromSuspend
import kotlinx.coroutines.flow.Flow

internal fun flatMapSuspendFlow(
    event: SelectActivityEvent?,
    vm: SelectActivityViewModel,
): Flow<SelectActivityAction> {
    // Always emits a single Ignore action; the prompt task is only a side effect.
    return flowFromSuspend {
        // The cast fails for any other event.
        event as SelectActivityEvent.StartUpdatePrompt
        // The prompt task is only started while no time record is present
        if (vm.timeRecord == null && !vm.isMultiSelectMode()) {
            vm.startUpdatePromptTaskOf()
        }
        SelectActivityAction.Ignore.instance
    }
}
