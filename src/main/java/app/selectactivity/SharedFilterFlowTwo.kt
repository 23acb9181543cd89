/*
 * Narrows a source flow to Created events, and each collection subscribes to the source anew
 * through a SharedFilterFlowTwoCollector.
 */
package app.selectactivity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SharedFilterFlowTwo<T>(
    private val source: Flow<T>
) : Flow<SelectActivityEvent2.Created> {
    override suspend fun collect(collector: FlowCollector<SelectActivityEvent2.Created>) {
        source.collect(
            SharedFilterFlowTwoCollector(collector)
        )
    }
}
