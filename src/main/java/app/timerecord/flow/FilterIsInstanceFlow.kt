/*
 * Narrows a nullable selection flow to Load values by wrapping each downstream collector in
 * FilterIsInstanceCollector.
 */
package app.timerecord.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceFlow @PublishedApi internal constructor(private val upstream: Flow<ActivitySelection?>) :
    Flow<ActivitySelection.Load> {
    override suspend fun collect(collector: FlowCollector<ActivitySelection.Load>) {
        // Every collect call starts a new upstream collection, and no values are cached between
        // collectors.
        upstream.collect(FilterIsInstanceCollector(collector))
    }
}
