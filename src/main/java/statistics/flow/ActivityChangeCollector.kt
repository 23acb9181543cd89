/*
 * Passes only Dismissed events from an untyped stream to the wrapped collector, silently dropping
 * every other value, null included.
 */
package statistics.flow

import statistics.flow.StatEvent as StatisticsEvent

import kotlinx.coroutines.flow.FlowCollector

class ActivityChangeCollector(private val collector: FlowCollector<StatisticsEvent.Dismissed>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is StatisticsEvent.Dismissed) {
            collector.emit(value)
        }
    }
}
