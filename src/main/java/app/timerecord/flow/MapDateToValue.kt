package app.timerecord.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each EndTimeSelected event to the state the view model builds from its date, keeping event
 * order.
 */
class MapDateToValue(
    private val upstream: Flow<RecordEvent.EndTimeSelected>,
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
