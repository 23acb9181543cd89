/*
 * Forwards only EndTime selections from a non-null selection stream to downstream and silently
 * drops every other subtype.
 */
package app.timerecord.flow

import kotlinx.coroutines.flow.FlowCollector

class SharedFilterCollector4(private val downstream: FlowCollector<ActivitySelection.EndTime>) :
    FlowCollector<ActivitySelection> {
    override suspend fun emit(value: ActivitySelection) {
        if (value is ActivitySelection.EndTime) {
            downstream.emit(value)
        }
    }
}
