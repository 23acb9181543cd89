/*
 * Collector wrapper that passes only RecordListAction.Initial values downstream and discards any
 * other value, including objects that are not actions.
 */
package app.timerecord

import kotlinx.coroutines.flow.FlowCollector

class SharedActivityFilterCollector(private val collector: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is RecordListAction.Initial) {
            collector.emit(value)
        }
    }
}
