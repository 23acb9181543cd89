/*
 * Narrows a non-null selection flow to Load values by wrapping each downstream collector in
 * SharedFilterIsInstanceCollector when collection begins.
 */
package app.timerecord.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SharedFilterIsInstanceFlow @PublishedApi internal constructor(private val upstream: Flow<ActivitySelection>) :
    Flow<ActivitySelection.Load> {
    override suspend fun collect(collector: FlowCollector<ActivitySelection.Load>) {
        upstream.collect(SharedFilterIsInstanceCollector(collector))
    }
}
