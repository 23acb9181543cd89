/*
 * Presents an untyped source flow as a flow of StatPeriodChanged events, filtering each new
 * collection through PartialStateCollector.
 */
package statistics.flow

import statistics.flow.StatEvent as StatisticsEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PartialStateFlow(private val source: Flow<Any?>) : Flow<StatisticsEvent.StatPeriodChanged> {
    override suspend fun collect(collector: FlowCollector<StatisticsEvent.StatPeriodChanged>) {
        source.collect(PartialStateCollector(collector))
    }
}
