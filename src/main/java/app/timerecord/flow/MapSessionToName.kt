/*
 * Maps a flow of Remark events into partial states by collecting upstream through
 * MapSessionToNameCollector, which forwards each result to the caller's collector; work starts
 * only on collection.
 */
package app.timerecord.flow

import app.timerecord.flow.ActivitySelection as RecordEvent
import app.timerecord.flow.TimeRecordResult as TimeRecordPartialState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapSessionToName(
    private val upstream: Flow<RecordEvent.Remark>,
    private val viewModel: TimeRecordDetailsViewModel,
) : Flow<TimeRecordPartialState> {
    override suspend fun collect(collector: FlowCollector<TimeRecordPartialState>) {
        upstream.collect(
            MapSessionToNameCollector(
                downstream = collector,
                viewModel = viewModel,
            )
        )
    }
}
