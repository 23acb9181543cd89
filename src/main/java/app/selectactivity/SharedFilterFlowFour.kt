/*
 * Narrows a source flow to Delete events through a SharedFilterFlowFourCollector, so the nullable
 * output type never actually carries null.
 */
package app.selectactivity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SharedFilterFlowFour<T>(private val source: Flow<T>) :
    Flow<SelectActivityEvent2.Delete?> {
    override suspend fun collect(collector: FlowCollector<SelectActivityEvent2.Delete?>) {
        source.collect(SharedFilterFlowFourCollector(collector))
    }
}
