/*
 * Passes on only GuideRemoved events from upstream and drops nulls and every other event, so a
 * downstream cast to GuideRemoved cannot fail.
 */
package app.selectactivity

import app.selectactivity.ViewIntent as SelectActivityEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ActivityGuideRemovedFlow(private val upstream: Flow<SelectActivityEvent?>) : Flow<SelectActivityEvent?> {
    override suspend fun collect(collector: FlowCollector<SelectActivityEvent?>) {
        upstream.collect { event ->
            if (event is SelectActivityEvent.GuideRemoved) {
                collector.emit(event)
            }
        }
    }
}
