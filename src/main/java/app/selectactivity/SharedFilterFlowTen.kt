package app.selectactivity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps only EndTimeSelected events; each collect re-collects source through a new filter.
 */
internal class SharedFilterFlowTen<T>(private val source: Flow<T>) :
    Flow<SelectActivityEvent2.EndTimeSelected> {
    override suspend fun collect(collector: FlowCollector<SelectActivityEvent2.EndTimeSelected>) {
        source.collect(
            SharedFilterFlowTenCollector(
                collector
            )
        )
    }
}
