/*
 * Exposes an untyped source flow as a flow of Dismissed events; each collect call collects the
 * source afresh through ActivityChangeCollector, which drops everything else.
 */
package statistics.flow

import statistics.flow.StatEvent as StatisticsEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActivityChangeFlow(private val source: Flow<Any?>) : Flow<StatisticsEvent.Dismissed> {
    override suspend fun collect(collector: FlowCollector<StatisticsEvent.Dismissed>) {
        source.collect(ActivityChangeCollector(collector))
    }
}
