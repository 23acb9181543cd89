/*
 * Maps a flow of Modify events into partial states by collecting upstream through
 * MapActivityToBeanCollector, which forwards each mapped result to the caller's collector; work
 * starts only on collection.
 */
package app.timerecord.flow

import app.timerecord.flow.ActivitySelection as RecordEvent
import app.timerecord.flow.TimeRecordResult as TimeRecordPartialState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapActivityToBean(
    private val upstream: Flow<RecordEvent.Modify>,
    private val viewModel: TimeRecordDetailsViewModel,
) : Flow<TimeRecordPartialState> {
    override suspend fun collect(collector: FlowCollector<TimeRecordPartialState>) {
        upstream.collect(
            MapActivityToBeanCollector(
                downstream = collector,
                viewModel = viewModel,
            )
        )
    }
}
