/*
 * Flow decorator whose collection routes every upstream value through ActivityFilterCollector, so
 * collectors receive only Initial actions.
 */
package app.timerecord

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActivityFilterFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(ActivityFilterCollector(collector))
    }
}
