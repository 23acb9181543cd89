/*
 * Wraps a downstream collector and forwards only RecordListAction.Initial values, dropping every
 * other emitted value.
 */
package app.timerecord

import kotlinx.coroutines.flow.FlowCollector

class ActivityFilterCollector(private val collector: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is RecordListAction.Initial) {
            collector.emit(value)
        }
    }
}
