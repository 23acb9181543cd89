package app.selectactivity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps only Refresh events; each collect re-collects source with a new filter.
 */
internal class SharedFilterFlowOne<T>(
    private val source: Flow<T>
) : Flow<SelectActivityEvent2.Refresh> {
    override suspend fun collect(collector: FlowCollector<SelectActivityEvent2.Refresh>) {
        source.collect(
            SharedFilterFlowOneCollector(collector)
        )
    }
}
