/*
 * Emits viewModel.accessDeleteRecord() once per Delete event; no field of the event is read, and a
 * non-Delete value fails the cast with ClassCastException.
 */
package app.timerecord.flow

import app.timerecord.flow.ActivitySelection as RecordEvent
import app.timerecord.flow.TimeRecordResult as TimeRecordPartialState
import kotlinx.coroutines.flow.FlowCollector

class MapCheckInToTimeCollector<T>(
    private val downstream: FlowCollector<TimeRecordPartialState>,
    private val viewModel: TimeRecordDetailsViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as RecordEvent.Delete
        downstream.emit(viewModel.accessDeleteRecord())
    }
}
