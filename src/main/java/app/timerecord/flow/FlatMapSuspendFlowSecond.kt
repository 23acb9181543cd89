/*
 * Turns an ActivitySelection.StartTime into a flow built by flowFromSuspend, taking its date and
 * passing it to the view model's start-time-changed accessor; each invoke creates a fresh action
 * object.
 */
package app.timerecord.flow

import app.flowFromSuspend
import java.util.Date

class FlatMapSuspendFlowSecond(private val viewModel: TimeRecordDetailsViewModel) {
    suspend operator fun invoke(value: Any?) =
        flowFromSuspend {
            FlatMapSuspendActionSecond(
                value, viewModel
            )()
        }

    class FlatMapSuspendActionSecond(private val value: Any?, private val viewModel: TimeRecordDetailsViewModel) {
        suspend operator fun invoke() = run {
            // Any value that is not a StartTime, null included, makes this cast throw
            // ClassCastException.
            val timeChanged = value as ActivitySelection.StartTime
            val date: Date = timeChanged.date
            TimeRecordDetailsViewModel.accessStartTimeChanged(viewModel = viewModel, newTime = date)
        }
    }

}
