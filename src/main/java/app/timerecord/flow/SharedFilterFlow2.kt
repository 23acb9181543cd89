/*
 * Turns a non-null selection flow into a Save-only flow by routing each collection through
 * SharedFilterCollector2.
 */
package app.timerecord.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SharedFilterFlow2(private val upstream: Flow<ActivitySelection>) :
    Flow<ActivitySelection.Save> {
    override suspend fun collect(collector: FlowCollector<ActivitySelection.Save>) {
        upstream.collect(SharedFilterCollector2(collector))
    }
}
