/*
 * Forwards only Loaded events from a typed statistics event stream to the wrapped collector and
 * ignores all other event kinds.
 */
package statistics.flow

import statistics.flow.StatEvent as StatisticsEvent

import kotlinx.coroutines.flow.FlowCollector

class EventFilterCollector(private val collector: FlowCollector<StatisticsEvent.Loaded>) : FlowCollector<StatisticsEvent> {
    override suspend fun emit(value: StatisticsEvent) {
        if (value is StatisticsEvent.Loaded) {
            collector.emit(value)
        }
    }
}
