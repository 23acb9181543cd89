/*
 * Passes each EndTime event's date to viewModel.accessEndTimeSelected and emits the resulting
 * partial state downstream; a value of another type throws ClassCastException at the cast.
 */
package app.timerecord.flow

import app.timerecord.flow.ActivitySelection as RecordEvent
import app.timerecord.flow.TimeRecordResult as TimeRecordPartialState
import kotlinx.coroutines.flow.FlowCollector

class MapDateToValueCollector<T>(
    private val downstream: FlowCollector<TimeRecordPartialState>,
    private val viewModel: TimeRecordDetailsViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(
            viewModel.accessEndTimeSelected(
                date = (value as RecordEvent.EndTime).date
            )
        )
    }
}
