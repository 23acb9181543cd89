/*
 * Passes only StartTime intents to the downstream collector and silently drops every other value.
 */
package app.selectactivity

import kotlinx.coroutines.flow.FlowCollector

internal class FilterIsInstanceCollector<T>(
    private val collector: FlowCollector<ViewIntent.StartTime>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is ViewIntent.StartTime) {
            collector.emit(value)
        }
    }
}
