/*
 * Emits only PassedOn events from upstream and drops nulls and every other kind;
 * SelectActivityEvent here is the alias for SelectActivityEvent2, not for ViewIntent.
 */
package app.selectactivity

import app.selectactivity.SelectActivityEvent2 as SelectActivityEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterPassedOnEventFlow(private val upstream: Flow<SelectActivityEvent?>) : Flow<SelectActivityEvent?> {
    override suspend fun collect(collector: FlowCollector<SelectActivityEvent?>) {
        upstream.collect { event ->
            if (event is SelectActivityEvent.PassedOn) {
                collector.emit(event)
            }
        }
    }
}
