package app.timerecord.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Narrows the element type to Reset; upstream is collected once per collect.
 */
class SharedFilterFlow4(private val upstream: Flow<ActivitySelection>) :
    Flow<ActivitySelection.Reset> {
    override suspend fun collect(collector: FlowCollector<ActivitySelection.Reset>) {
        upstream.collect(SharedFilterCollector4(collector))
    }
}
