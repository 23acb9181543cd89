/*
 * Emits only Forwarded events from upstream and drops nulls and all other kinds; the alias makes
 * SelectActivityEvent mean SelectActivityEvent2 here, not the ViewIntent alias used elsewhere.
 */
package app.selectactivity

import app.selectactivity.SelectActivityEvent2 as SelectActivityEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterForwardedEventFlow(
    private val upstream: Flow<SelectActivityEvent?>,
) : Flow<SelectActivityEvent?> {
    override suspend fun collect(collector: FlowCollector<SelectActivityEvent?>) {
        upstream.collect { event ->
            if (event is SelectActivityEvent.Forwarded) {
                collector.emit(event)
            }
        }
    }
}
