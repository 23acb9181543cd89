/*
 * Forwards only ConfirmSelection intents downstream, and every other value is dropped with no
 * effect.
 */
package app.selectactivity

import kotlinx.coroutines.flow.FlowCollector

internal class SharedFilterFlowFiveCollector<T>(
    private val collector: FlowCollector<ViewIntent.ConfirmSelection>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is ViewIntent.ConfirmSelection) {
            collector.emit(value)
        }
    }
}
