/*
 * Forwards only EndTime intents downstream, and all other values are dropped.
 */
package app.selectactivity

import kotlinx.coroutines.flow.FlowCollector

internal class SharedFilterFlowTenCollector<T>(
    private val collector: FlowCollector<ViewIntent.EndTime>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is ViewIntent.EndTime) {
            collector.emit(value)
        }
    }
}
