/*
 * For each Modify event, passes its activity to viewModel.accessModifyActivity and emits the
 * returned partial state downstream, one output per input.
 */
package app.timerecord.flow

import app.timerecord.flow.ActivitySelection as RecordEvent
import app.timerecord.flow.TimeRecordResult as TimeRecordPartialState
import kotlinx.coroutines.flow.FlowCollector

class MapActivityToBeanCollector<T>(
    private val downstream: FlowCollector<TimeRecordPartialState>,
    private val viewModel: TimeRecordDetailsViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a Modify throws ClassCastException at the cast.
        downstream.emit(
            viewModel.accessModifyActivity(
                activityDD = (value as RecordEvent.Modify).activity
            )
        )
    }
}
