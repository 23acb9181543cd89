/*
 * Handles StopUpdatePrompt by logging the pause, cancelling the view model's prompt job if one is
 * set and clearing it, then emitting Ignore; any other event fails the cast.
 */
package app.selectactivity

import app.selectactivity.ViewIntent as SelectActivityEvent

import app.AppLog
import kotlinx.coroutines.flow.FlowCollector

private suspend fun pauseHandlerCollector(
    collector: FlowCollector<SelectActivityAction>,
    event: SelectActivityEvent?,
    vm: SelectActivityViewModel,
) {
    event as SelectActivityEvent.StopUpdatePrompt
    AppLog.logInfo("paused")
    vm.promptJob?.cancel()
    vm.promptJob = null
    collector.emit(SelectActivityAction.Ignore.instance)
}
