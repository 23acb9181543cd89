/*
 * Takes the remark from each Remark event, hands it to viewModel.accessRemarkEntered and emits the
 * result downstream; after the cast, the local value shadows the parameter.
 */
package app.timerecord.flow

import app.timerecord.flow.ActivitySelection as RecordEvent
import app.timerecord.flow.TimeRecordResult as TimeRecordPartialState
import kotlinx.coroutines.flow.FlowCollector

class MapSessionToNameCollector<T>(
    private val downstream: FlowCollector<TimeRecordPartialState>,
    private val viewModel: TimeRecordDetailsViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val value = (value as RecordEvent.Remark).remark
        downstream.emit(viewModel.accessRemarkEntered(value))
    }
}
