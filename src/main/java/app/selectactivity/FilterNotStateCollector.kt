/*
 * Forwards every value except StartTime intents to the downstream collector, cast to ViewIntent.
 */
package app.selectactivity

import app.selectactivity.ViewIntent as SelectActivityEvent2

import kotlinx.coroutines.flow.FlowCollector

internal class FilterNotStateCollector<T>(
    private val collector: FlowCollector<SelectActivityEvent2>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value !is SelectActivityEvent2.StartTime) {
            // A value that is not a ViewIntent at all makes this cast fail.
            collector.emit(value as SelectActivityEvent2)
        }
    }
}
