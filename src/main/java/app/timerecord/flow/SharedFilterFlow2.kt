package app.timerecord.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Narrows the element type to Deselected; upstream is collected once per collect.
 */
class SharedFilterFlow2(private val upstream: Flow<ActivitySelection>) :
    Flow<ActivitySelection.Deselected> {
    override suspend fun collect(collector: FlowCollector<ActivitySelection.Deselected>) {
        upstream.collect(SharedFilterCollector2(collector))
    }
}
