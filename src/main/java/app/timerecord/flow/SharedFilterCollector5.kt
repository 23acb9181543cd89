/*
 * Forwards only StartTime selections from a non-null selection stream to downstream and silently
 * drops every other subtype.
 */
package app.timerecord.flow

import kotlinx.coroutines.flow.FlowCollector

class SharedFilterCollector5(private val downstream: FlowCollector<ActivitySelection.StartTime>) :
    FlowCollector<ActivitySelection> {
    override suspend fun emit(value: ActivitySelection) {
        if (value is ActivitySelection.StartTime) {
            downstream.emit(value)
        }
    }
}
