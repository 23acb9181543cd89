/*
 * Flow decorator that collects upstream through NonActivityFilterCollector, so downstream
 * collectors see every action except Initial, in upstream order.
 */
package app.timerecord

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonActivityFilterFlow(private val upstream: Flow<RecordListAction>) : Flow<RecordListAction> {
    override suspend fun collect(collector: FlowCollector<RecordListAction>) {
        upstream.collect(NonActivityFilterCollector(collector))
    }
}
