/*
 * Emits a value downstream only when it is a Delete event, so null never passes through.
 */
package app.selectactivity

import kotlinx.coroutines.flow.FlowCollector

internal class SharedFilterFlowFourCollector<T>(
    private val collector: FlowCollector<SelectActivityEvent2.Delete?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is SelectActivityEvent2.Delete) {
            collector.emit(value)
        }
    }
}
