/*
 * Removes Load selections from a nullable flow while keeping nulls and all other subtypes, once
 * for each collection.
 */
package app.timerecord.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterNotFlow(private val upstream: Flow<ActivitySelection?>) : Flow<ActivitySelection?> {
    override suspend fun collect(collector: FlowCollector<ActivitySelection?>) {
        upstream.collect(FilterNotCollector(collector))
    }
}
