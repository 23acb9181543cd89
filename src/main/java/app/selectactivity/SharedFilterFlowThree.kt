/*
 * Narrows a source flow to ActivitySelected events through a SharedFilterFlowThreeCollector, and
 * each new collection collects the source again.
 */
package app.selectactivity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SharedFilterFlowThree<T>(private val source: Flow<T>) :
    Flow<SelectActivityEvent2.ActivitySelected> {
    override suspend fun collect(collector: FlowCollector<SelectActivityEvent2.ActivitySelected>) {
        source.collect(
            SharedFilterFlowThreeCollector(
                collector
            )
        )
    }
}
