/*
 * Turns a non-null selection flow into a StartTime-only flow by routing each collection through
 * SharedFilterCollector5.
 */
package app.timerecord.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SharedFilterFlow5(private val upstream: Flow<ActivitySelection>) :
    Flow<ActivitySelection.StartTime> {
    override suspend fun collect(collector: FlowCollector<ActivitySelection.StartTime>) {
        upstream.collect(SharedFilterCollector5(collector))
    }
}
