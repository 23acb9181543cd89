/*
 * Flow decorator that filters an untyped upstream through SharedRecordFilterCollector, so
 * collectors receive only ModifyRecord actions.
 */
package app.timerecord

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SharedRecordFilterFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(SharedRecordFilterCollector(collector))
    }
}
