/*
 * Builds a flow from a suspending step that requires an ActivitySelection.Load and then runs the
 * view model's initial load.
 */
package app.timerecord.flow

import app.flowFromSuspend

class FlatMapSuspendFlow(private val viewModel: TimeRecordDetailsViewModel) {
    suspend operator fun invoke(value: Any?) =
        flowFromSuspend {
            FlatMapSuspendAction(
                value, viewModel
            )()
        }

    class FlatMapSuspendAction(private val value: Any?, private val viewModel: TimeRecordDetailsViewModel) {
        suspend operator fun invoke() = run {
            // Throws ClassCastException for any other value, null included, before loading starts.
            value as ActivitySelection.Load
            TimeRecordDetailsViewModel.accessLoadInitial(viewModel = viewModel)
        }
    }
}
