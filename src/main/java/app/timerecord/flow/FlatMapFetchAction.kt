/*
 * Wraps one incoming value and the view model into a flow, built through flowFromSuspend, whose
 * result comes from FlatMapFetchActionInner.
 */
package app.timerecord.flow

import app.timerecord.flow.TimeRecordResult as TimeRecordPartialState
import app.flowFromSuspend
import kotlinx.coroutines.flow.Flow

object FlatMapFetchAction {
    operator fun invoke(viewModel: TimeRecordDetailsViewModel, value: Any): Flow<TimeRecordPartialState> {
        return flowFromSuspend{
            FlatMapFetchActionInner(
                it = value,
                viewModel = viewModel
            )
        }
    }
}
