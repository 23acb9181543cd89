/*
 * Adapts a flow of RecordEvent values into partial states: collecting it collects upstream with a
 * MapActionToStateCollector that forwards each result to the given collector, so nothing runs
 * until collection.
 */
package app.timerecord.flow

import app.timerecord.flow.ActivitySelection as RecordEvent
import app.timerecord.flow.TimeRecordResult as TimeRecordPartialState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapActionToState(
    private val upstream: Flow<RecordEvent>,
    private val viewModel: TimeRecordDetailsViewModel,
) : Flow<TimeRecordPartialState> {
    override suspend fun collect(collector: FlowCollector<TimeRecordPartialState>) {
        upstream.collect(
            MapActionToStateCollector(
                downstream = collector,
                viewModel = viewModel,
            )
        )
    }
}
