/*
 * Turns a non-null selection flow into a Modify-only flow by routing each collection through
 * SharedFilterCollector7.
 */
package app.timerecord.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SharedFilterFlow7(private val upstream: Flow<ActivitySelection>) :
    Flow<ActivitySelection.Modify> {
    override suspend fun collect(collector: FlowCollector<ActivitySelection.Modify>) {
        upstream.collect(SharedFilterCollector7(collector))
    }
}
