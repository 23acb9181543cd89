/*
 * Collects an untyped upstream flow as ActivitySelection values, handing the downstream collector
 * to SharedFilterCollector8; the generic cast is unchecked.
 */
package app.timerecord.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterFlowCollector(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        (upstream as Flow<ActivitySelection>).collect(SharedFilterCollector8(collector))
    }
}
