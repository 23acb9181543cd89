/*
 * Emits only Relayed events from upstream, drops nulls and every other kind; SelectActivityEvent
 * here is the alias for SelectActivityEvent2, not for ViewIntent.
 */
package app.selectactivity

import app.selectactivity.SelectActivityEvent2 as SelectActivityEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterRelayedEventFlow(private val upstream: Flow<SelectActivityEvent?>) : Flow<SelectActivityEvent?> {
    override suspend fun collect(collector: FlowCollector<SelectActivityEvent?>) {
        upstream.collect { event ->
            if (event is SelectActivityEvent.Relayed) {
                collector.emit(event)
            }
        }
    }
}
