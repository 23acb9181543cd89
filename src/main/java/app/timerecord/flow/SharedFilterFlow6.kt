/*
 * Turns a non-null selection flow into a Remark-only flow by routing each collection through
 * SharedFilterCollector6.
 */
package app.timerecord.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SharedFilterFlow6(private val upstream: Flow<ActivitySelection>) :
    Flow<ActivitySelection.Remark> {
    override suspend fun collect(collector: FlowCollector<ActivitySelection.Remark>) {
        upstream.collect(SharedFilterCollector6(collector))
    }
}
