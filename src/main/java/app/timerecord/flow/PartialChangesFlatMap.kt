/*
 * Wraps one value and the view model into a flow built through flowFromSuspend, whose result comes
 * from PartialChangesInner on the save path.
 */
package app.timerecord.flow

import app.timerecord.flow.TimeRecordResult as TimeRecordPartialState
import app.flowFromSuspend
import kotlinx.coroutines.flow.Flow

object PartialChangesFlatMap {
    operator fun invoke(viewModel: TimeRecordDetailsViewModel, value: Any): Flow<TimeRecordPartialState> {
        return flowFromSuspend {
            PartialChangesInner(
                it = value,
                viewModel = viewModel
            )
        }
    }
}
