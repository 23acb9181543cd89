/*
 * Forwards only Record selections from a non-null selection stream to downstream and silently
 * drops every other subtype.
 */
package app.timerecord.flow

import kotlinx.coroutines.flow.FlowCollector

class SharedFilterCollector8(private val downstream: FlowCollector<ActivitySelection.Record>) :
    FlowCollector<ActivitySelection> {
    override suspend fun emit(value: ActivitySelection) {
        if (value is ActivitySelection.Record) {
            downstream.emit(value)
        }
    }
}
