/*
 * Turns a non-null selection flow into an EndTime-only flow by routing each collection through
 * SharedFilterCollector4.
 */
package app.timerecord.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SharedFilterFlow4(private val upstream: Flow<ActivitySelection>) :
    Flow<ActivitySelection.EndTime> {
    override suspend fun collect(collector: FlowCollector<ActivitySelection.EndTime>) {
        upstream.collect(SharedFilterCollector4(collector))
    }
}
