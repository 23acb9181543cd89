/*
 * Flow decorator over an untyped upstream that uses SharedActivityFilterCollector to deliver only
 * Initial actions to whoever collects it.
 */
package app.timerecord

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SharedActivityFilterFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(SharedActivityFilterCollector(collector))
    }
}
