/*
 * Collector wrapper that forwards only RecordListAction.ModifyRecord values downstream and drops
 * every other emitted value.
 */
package app.timerecord

import kotlinx.coroutines.flow.FlowCollector

class SharedRecordFilterCollector(private val collector: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is RecordListAction.ModifyRecord) {
            collector.emit(value)
        }
    }
}
