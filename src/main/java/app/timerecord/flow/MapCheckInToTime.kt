/*
 * Maps a flow of Delete events into partial states by collecting upstream through
 * MapCheckInToTimeCollector, which forwards each result to the caller's collector; work starts
 * only on collection.
 */
package app.timerecord.flow

import app.timerecord.flow.ActivitySelection as RecordEvent
import app.timerecord.flow.TimeRecordResult as TimeRecordPartialState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapCheckInToTime(
    private val upstream: Flow<RecordEvent.Delete>,
    private val viewModel: TimeRecordDetailsViewModel,
) : Flow<TimeRecordPartialState> {
    override suspend fun collect(collector: FlowCollector<TimeRecordPartialState>) {
        upstream.collect(
            MapCheckInToTimeCollector(
                downstream = collector,
                viewModel = viewModel,
            )
        )
    }
}
