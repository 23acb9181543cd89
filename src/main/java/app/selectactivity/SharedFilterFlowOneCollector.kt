/*
 * Forwards only RefreshPrompt intents to the wrapped collector, and every other value is skipped.
 */
package app.selectactivity

import kotlinx.coroutines.flow.FlowCollector

internal class SharedFilterFlowOneCollector<T>(
    private val collector: FlowCollector<ViewIntent.RefreshPrompt>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is ViewIntent.RefreshPrompt) {
            collector.emit(value)
        }
    }
}
