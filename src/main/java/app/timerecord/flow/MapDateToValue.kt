/*
 * Maps a flow of EndTime events into partial states by collecting upstream through
 * MapDateToValueCollector, which forwards each result to the caller's collector; work starts only
 * on collection.
 */
package app.timerecord.flow

import app.timerecord.flow.ActivitySelection as RecordEvent
import app.timerecord.flow.TimeRecordResult as TimeRecordPartialState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapDateToValue(
    private val upstream: Flow<RecordEvent.EndTime>,
    private val viewModel: TimeRecordDetailsViewModel,
) : Flow<TimeRecordPartialState> {
    override suspend fun collect(collector: FlowCollector<TimeRecordPartialState>) {
        upstream.collect(
            MapDateToValueCollector(
                downstream = collector,
                viewModel = viewModel,
            )
        )
    }
}
