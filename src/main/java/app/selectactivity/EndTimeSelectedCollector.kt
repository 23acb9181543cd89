/*
 * Handles each end-time intent by saving its date, in milliseconds, to the view model's timer
 * state, then refreshing the prompt and emitting one Ignore action.
 */
package app.selectactivity

import app.AppLog
import kotlinx.coroutines.flow.FlowCollector

internal class EndTimeSelectedCollector<T : Any?>(
    private val collector: FlowCollector<SelectActivityAction.Ignore>,
    private val viewModel: SelectActivityViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only EndTime values may arrive here, because the cast fails for any other value.
        val endTimeSelected = value as ViewIntent.EndTime
        AppLog.logInfo("endTimeSelected: " + endTimeSelected.date.time)
        viewModel.timerState.setEndTime(endTimeSelected.date.time)
        // The refresh runs after the end time is stored, so the prompt is built from the new
        // value.
        viewModel.refreshPromptOf()
        collector.emit(SelectActivityAction.Ignore.instance)
    }
}
