/*
 * Passes only ActivitySelected events to the wrapped collector and discards every other value.
 */
package app.selectactivity

import kotlinx.coroutines.flow.FlowCollector

internal class SharedFilterFlowThreeCollector<T>(
    private val collector: FlowCollector<SelectActivityEvent2.ActivitySelected>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is SelectActivityEvent2.ActivitySelected) {
            collector.emit(value)
        }
    }
}
