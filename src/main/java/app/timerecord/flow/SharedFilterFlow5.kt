package app.timerecord.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Narrows the element type to Cleared; upstream is collected once per collect.
 */
class SharedFilterFlow5(private val upstream: Flow<ActivitySelection>) :
    Flow<ActivitySelection.Cleared> {
    override suspend fun collect(collector: FlowCollector<ActivitySelection.Cleared>) {
        upstream.collect(SharedFilterCollector5(collector))
    }
}
