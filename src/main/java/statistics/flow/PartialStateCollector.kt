/*
 * Forwards only StatPeriodChanged events from an untyped stream to the wrapped collector,
 * discarding every other value including null.
 */
package statistics.flow

import statistics.flow.StatEvent as StatisticsEvent

import kotlinx.coroutines.flow.FlowCollector

class PartialStateCollector(private val collector: FlowCollector<StatisticsEvent.StatPeriodChanged>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is StatisticsEvent.StatPeriodChanged) {
            collector.emit(value)
        }
    }
}
