/*
 * Collector wrapper that does the opposite of ActivityFilterCollector: it forwards every
 * RecordListAction except Initial to the downstream collector.
 */
package app.timerecord

import kotlinx.coroutines.flow.FlowCollector

class NonActivityFilterCollector(private val collector: FlowCollector<RecordListAction>) : FlowCollector<RecordListAction> {
    override suspend fun emit(value: RecordListAction) {
        if (value !is RecordListAction.Initial) {
            collector.emit(value)
        }
    }
}
