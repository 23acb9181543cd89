package app.timerecord.flow

import kotlinx.coroutines.flow.FlowCollector

class MapCheckInToTimeCollector<T>(
    private val downstream: FlowCollector<TimeRecordPartialState>,
    private val viewModel: TimeRecordDetailsViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Type check only; the deletion takes nothing from the event itself.
        value as RecordEvent.DeleteRecord
        downstream.emit(viewModel.accessDeleteRecord())
    }
}
