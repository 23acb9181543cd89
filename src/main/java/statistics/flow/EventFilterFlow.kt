/*
 * Narrows a flow of statistics events to its Loaded events; every collect re-collects the source
 * through EventFilterCollector.
 */
package statistics.flow

import statistics.flow.StatEvent as StatisticsEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventFilterFlow(private val source: Flow<StatisticsEvent>) : Flow<StatisticsEvent.Loaded> {
    override suspend fun collect(collector: FlowCollector<StatisticsEvent.Loaded>) {
        source.collect(EventFilterCollector(collector))
    }
}
