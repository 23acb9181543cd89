/*
 * Handles a chosen start time by storing it, refreshing the prompt, and emitting Ignore
 * downstream.
 */
package app.selectactivity

import app.AppLog
import kotlinx.coroutines.flow.FlowCollector

/** The start-time twin of EndTimeSelectedCollector (used by StateChangesCollector). */
internal class StartTimeSelectedCollector(
    private val collector: FlowCollector<SelectActivityAction.Ignore>,
    private val viewModel: SelectActivityViewModel
) : FlowCollector<ViewIntent.StartTime> {
    override suspend fun emit(value: ViewIntent.StartTime) {
        // Date.time is in epoch milliseconds.
        AppLog.logInfo("startTimeSelected: " + value.date.time)
        viewModel.timerState.setStartTime(value.date.time)
        viewModel.refreshPromptOf()
        // Runs only after the time is stored and the prompt refreshed. Downstream receives only
        // the Ignore marker, never the date.
        collector.emit(SelectActivityAction.Ignore.instance)
    }
}
