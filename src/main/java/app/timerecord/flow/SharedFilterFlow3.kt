/*
 * Turns a non-null selection flow into a Delete-only flow by routing each collection through
 * SharedFilterCollector3.
 */
package app.timerecord.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SharedFilterFlow3(private val upstream: Flow<ActivitySelection>) :
    Flow<ActivitySelection.Delete> {
    override suspend fun collect(collector: FlowCollector<ActivitySelection.Delete>) {
        upstream.collect(SharedFilterCollector3(collector))
    }
}
