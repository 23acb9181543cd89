/*
 * Emits the view model's accessRecordEvent result downstream once per upstream value; the value
 * only has to be a RecordEvent, otherwise the cast throws ClassCastException.
 */
package app.timerecord.flow

import app.timerecord.flow.ActivitySelection as RecordEvent
import app.timerecord.flow.TimeRecordResult as TimeRecordPartialState
import kotlinx.coroutines.flow.FlowCollector

class MapActionToStateCollector<T>(
    private val downstream: FlowCollector<TimeRecordPartialState>,
    private val viewModel: TimeRecordDetailsViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as RecordEvent
        downstream.emit(viewModel.accessRecordEvent())
    }
}
